// Stand-in for firebase-functions (not served here): one callable; answers on the main thread after call() returns.
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** retrievePremiumUser: premiumActive false; resubscribeUser: valid false; any other name fails NOT_FOUND. */
    public Task<HttpsCallableResult> call() {
        HashMap<String, Object> answer = new HashMap<>();
        if (name.equals("retrievePremiumUser")) answer.put("premiumActive", false);
        else if (name.equals("resubscribeUser")) answer.put("valid", false);
        else answer = null;
        HashMap<String, Object> data = answer;
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) source.setResult(new HttpsCallableResult(data));
            else source.setException(new FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null));
        });
        return source.getTask();
    }
}

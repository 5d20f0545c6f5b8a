// Stand-in for firebase-storage (not served here): files kept in a folder under java.io.tmpdir.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;

/** An object gs://bucket/path is the file <tmpdir>/storage-standin/bucket/path; its download URL is that file's file:// Uri. */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "storage-standin");
    private static final String DEFAULT_BUCKET = "default";
    private static Handler main;

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(DEFAULT_BUCKET, "");
    }

    /** Accepts "gs://bucket/path" and the file:// download URLs handed out by getDownloadUrl(). */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        if ("gs".equals(uri.getScheme()) && uri.getAuthority() != null) {
            return new StorageReference(uri.getAuthority(), uri.getPath() == null ? "" : uri.getPath());
        }
        String prefix = ROOT.getAbsolutePath() + "/";
        if ("file".equals(uri.getScheme()) && uri.getPath() != null && uri.getPath().startsWith(prefix)) {
            String rest = uri.getPath().substring(prefix.length());
            int slash = rest.indexOf('/');
            if (slash > 0) return new StorageReference(rest.substring(0, slash), rest.substring(slash + 1));
        }
        throw new IllegalArgumentException("Not a storage location: " + fullUrl);
    }

    static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    /** A task that completes on the main thread after the caller has returned. */
    static <T> Task<T> later(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        });
        return source.getTask();
    }
}

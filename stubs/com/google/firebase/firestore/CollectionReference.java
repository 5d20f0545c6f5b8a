// Stand-in for firebase-firestore (not served here): a collection of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collectionPath, documentPath);
    }

    /** Stores data under a new 20-character id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document(FirebaseFirestore.autoId());
        FirebaseFirestore.write(ref, (Map<?, ?>) data, false);
        return FirebaseFirestore.later(ref, null);
    }
}

// Stand-in for firebase-firestore (not served here): a document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final String collectionPath;
    private final String id;

    DocumentReference(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    String path() {
        return collectionPath + "/" + id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path() + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (FirebaseFirestore.LOCK) {
            return FirebaseFirestore.later(new DocumentSnapshot(this, FirebaseFirestore.read(this)), null);
        }
    }

    /** Replaces the whole document. */
    public Task<Void> set(Object data) {
        // Only a Map works here, since a POJO throws ClassCastException, whereas Firestore also
        // maps POJOs.
        FirebaseFirestore.write(this, (Map<?, ?>) data, false);
        return FirebaseFirestore.later(null, null);
    }

    /** Changes the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (FirebaseFirestore.LOCK) {
            if (FirebaseFirestore.read(this) == null) return FirebaseFirestore.later(null, FirebaseFirestore.notFound(this));
            FirebaseFirestore.write(this, data, true);
        }
        return FirebaseFirestore.later(null, null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing argument is silently dropped, whereas Firestore throws
        // IllegalArgumentException; dotted names stay flat keys here instead of nested paths.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        FirebaseFirestore.write(this, null, false);
        return FirebaseFirestore.later(null, null);
    }
}

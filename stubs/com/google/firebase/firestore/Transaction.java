// Stand-in for firebase-firestore (not served here): reads now, buffers updates until the function returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    final List<Object[]> updates = new ArrayList<>();

    Transaction() {
    }

    /**
     * Reads after buffered updates are allowed here; the library's transactions throw.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        synchronized (FirebaseFirestore.LOCK) {
            return new DocumentSnapshot(documentRef, FirebaseFirestore.read(documentRef));
        }
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        updates.add(new Object[]{documentRef, Values.copy(data)});
        return this;
    }
}

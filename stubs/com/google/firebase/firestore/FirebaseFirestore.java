// Stand-in for firebase-firestore (not served here): in-memory database for the process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** One database for the whole process: collection path -> (document id -> normalised data). */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Object LOCK = new Object();
    private static final Map<String, TreeMap<String, Map<String, Object>>> DB = new HashMap<>();
    static final List<Query.Registration> LISTENERS = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Handler main;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    /** Runs the function on the main thread after this call returns, then applies its updates together. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        post(() -> {
            try {
                Transaction transaction = new Transaction();
                TResult result = function.apply(transaction);
                synchronized (LOCK) {
                    for (Object[] u : transaction.updates) {
                        if (read((DocumentReference) u[0]) == null) throw notFound((DocumentReference) u[0]);
                    }
                    for (Object[] u : transaction.updates) write((DocumentReference) u[0], (Map<?, ?>) u[1], true);
                }
                source.setResult(result);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Test use only: empties the database and drops every snapshot listener. */
    public static void resetForTests() {
        synchronized (LOCK) {
            DB.clear();
            for (Query.Registration r : LISTENERS) r.active = false;
            LISTENERS.clear();
        }
    }

    // --- internals shared by the package ---

    static void post(Runnable r) {
        synchronized (LOCK) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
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

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static FirebaseFirestoreException notFound(DocumentReference ref) {
        return new FirebaseFirestoreException("NOT_FOUND: No document to update: " + ref.path());
    }

    /** The stored map itself (callers copy it), or null when the document does not exist. */
    static Map<String, Object> read(DocumentReference ref) {
        synchronized (LOCK) {
            TreeMap<String, Map<String, Object>> docs = DB.get(ref.collectionPath);
            return docs == null ? null : docs.get(ref.getId());
        }
    }

    static TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        TreeMap<String, Map<String, Object>> docs = DB.get(collectionPath);
        return docs == null ? new TreeMap<>() : docs;
    }

    /**
     * Writes fields into the document: a replacement (merge false), or an update of the existing
     * fields (merge true). FieldValue.delete() removes a field, arrayUnion appends missing elements.
     * Null data deletes the document.
     */
    static void write(DocumentReference ref, Map<?, ?> data, boolean merge) {
        synchronized (LOCK) {
            TreeMap<String, Map<String, Object>> docs = DB.get(ref.collectionPath);
            if (docs == null) DB.put(ref.collectionPath, docs = new TreeMap<>());
            if (data == null) {
                docs.remove(ref.getId());
            } else {
                Map<String, Object> old = docs.get(ref.getId());
                Map<String, Object> doc = merge && old != null ? Values.copy(old) : new HashMap<>();
                for (Map.Entry<?, ?> e : data.entrySet()) {
                    String key = String.valueOf(e.getKey());
                    Object v = e.getValue();
                    if (v == FieldValue.DELETE) {
                        doc.remove(key);
                    } else if (v instanceof FieldValue) {
                        Object cur = doc.get(key);
                        List<Object> list = cur instanceof List ? Values.copy(cur) : new ArrayList<>();
                        for (Object el : ((FieldValue) v).elements) {
                            Object n = Values.norm(el);
                            boolean present = false;
                            for (Object x : list) present |= Values.same(x, n);
                            if (!present) list.add(n);
                        }
                        doc.put(key, list);
                    } else {
                        doc.put(key, Values.norm(v));
                    }
                }
                docs.put(ref.getId(), doc);
            }
            for (Query.Registration r : LISTENERS) r.refresh();
        }
    }
}

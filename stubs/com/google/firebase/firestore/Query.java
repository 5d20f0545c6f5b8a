// Stand-in for firebase-firestore (not served here): filters, ordering and limit over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Computes each result in memory from one collection's documents under FirebaseFirestore.LOCK;
 * every builder call copies the filter or order list into a new Query, and each listener reruns
 * the whole query on refresh.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String collectionPath;
    private final List<Object[]> filters; // {field, op, value}
    private final List<Object[]> orders; // {field, Direction}
    private final long limit;

    Query(String collectionPath) {
        this(collectionPath, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(String collectionPath, List<Object[]> filters, List<Object[]> orders, long limit) {
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query where(String field, String op, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, op, Values.norm(value)});
        return new Query(collectionPath, f, orders, limit);
    }

    /** Matches documents that have the field with this value (null matches a stored null only). */
    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, "array-contains", value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    /** Documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return new Query(collectionPath, filters, o, limit);
    }

    /**
     * Any value is kept here, and a negative one means no limit; the library throws for a limit
     * that is not positive.
     */
    public Query limit(long limit) {
        return new Query(collectionPath, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        synchronized (FirebaseFirestore.LOCK) {
            List<QueryDocumentSnapshot> docs = run();
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot d : docs) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
            return FirebaseFirestore.later(new QuerySnapshot(docs, changes), null);
        }
    }

    /** First event: every match as ADDED; then one event per write that changes the result. On the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(this, listener);
        synchronized (FirebaseFirestore.LOCK) {
            FirebaseFirestore.LISTENERS.add(r);
            r.refresh();
        }
        return r;
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] f : filters) {
            String field = (String) f[0];
            if (!data.containsKey(field)) return false;
            Object v = data.get(field);
            switch ((String) f[1]) {
                case "==":
                    if (!Values.same(v, f[2])) return false;
                    break;
                case "array-contains":
                    boolean found = false;
                    if (v instanceof List) for (Object x : (List<?>) v) found |= Values.same(x, f[2]);
                    if (!found) return false;
                    break;
                default: // "<" and "<="
                    if (!Values.comparable(v, f[2])) return false;
                    int c = Values.compare(v, f[2]);
                    if (c > 0 || (c == 0 && f[1].equals("<"))) return false;
            }
        }
        return true;
    }

    /** Current result, caller holds the lock. */
    List<QueryDocumentSnapshot> run() {
        List<Object[]> order = new ArrayList<>(orders);
        for (Object[] f : filters) {
            if (order.isEmpty() && (f[1].equals("<") || f[1].equals("<="))) order.add(new Object[]{f[0], Direction.ASCENDING});
        }
        List<Map.Entry<String, Map<String, Object>>> hits = new ArrayList<>();
        outer:
        for (Map.Entry<String, Map<String, Object>> e : FirebaseFirestore.documents(collectionPath).entrySet()) {
            for (Object[] o : order) if (!e.getValue().containsKey((String) o[0])) continue outer;
            if (matches(e.getValue())) hits.add(e);
        }
        boolean lastDescending = !order.isEmpty() && order.get(order.size() - 1)[1] == Direction.DESCENDING;
        hits.sort((a, b) -> {
            for (Object[] o : order) {
                int c = Values.compare(a.getValue().get((String) o[0]), b.getValue().get((String) o[0]));
                if (c != 0) return o[1] == Direction.DESCENDING ? -c : c;
            }
            int c = a.getKey().compareTo(b.getKey());
            return lastDescending ? -c : c;
        });
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : hits) {
            if (limit >= 0 && docs.size() >= limit) break;
            docs.add(new QueryDocumentSnapshot(new DocumentReference(collectionPath, e.getKey()), e.getValue()));
        }
        return docs;
    }

    static final class Registration implements ListenerRegistration {
        private final Query query;
        private final EventListener<QuerySnapshot> listener;
        private Map<String, Map<String, Object>> last;
        volatile boolean active = true;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Recomputes the result and posts an event when it changed (always the first time). Caller holds the lock. */
        void refresh() {
            List<QueryDocumentSnapshot> docs = query.run();
            Map<String, Map<String, Object>> now = new HashMap<>();
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot d : docs) {
                now.put(d.getId(), d.data);
                Map<String, Object> before = last == null ? null : last.get(d.getId());
                if (before == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
                else if (!before.equals(d.data)) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
            }
            if (last != null) {
                for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
                    if (!now.containsKey(e.getKey())) {
                        changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                                new QueryDocumentSnapshot(new DocumentReference(query.collectionPath, e.getKey()), e.getValue())));
                    }
                }
            }
            boolean first = last == null;
            last = now;
            if (!first && changes.isEmpty()) return;
            QuerySnapshot snapshot = new QuerySnapshot(docs, changes);
            FirebaseFirestore.post(() -> {
                if (active) listener.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.LOCK) {
                FirebaseFirestore.LISTENERS.remove(this);
            }
        }
    }
}

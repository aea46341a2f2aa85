// Part of the Firestore replacement in stubs/: the documents of a collection, ordered and
// limited, read once or followed by a snapshot listener.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.Values;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    static final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        QuerySnapshot last;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver(QuerySnapshot snapshot) {
            if (query.firestore.isRegistered(this)) {
                listener.onEvent(snapshot, null);
            }
        }

        @Override
        public void remove() {
            query.firestore.removeRegistration(this);
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction, long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    /**
     * Replaces any earlier order field, where the public Query adds each orderBy as a further sort
     * key.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction, limit, startAfter);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, orderField, direction, limit, startAfter);
    }

    /** The documents that come after the given one in this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, orderField, direction, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(this, listener);
        firestore.addRegistration(registration);
        return registration;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        int c = orderField == null ? 0 : Values.VALUE_ORDER.compare(a.get(orderField), b.get(orderField));
        if (c == 0) {
            c = a.getId().compareTo(b.getId());
        }
        return direction == Direction.DESCENDING ? -c : c;
    }

    QuerySnapshot run() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (String documentPath : firestore.documentsIn(path)) {
            Map<String, Object> data = firestore.read(documentPath);
            if (orderField == null || data.containsKey(orderField)) {
                documents.add(new QueryDocumentSnapshot(new DocumentReference(firestore, documentPath), data));
            }
        }
        documents.sort(this::compare);
        if (startAfter != null) {
            documents.removeIf(d -> compare(d, startAfter) <= 0);
        }
        // A limit of 0 or less means no limit here; the public limit throws on such a value.
        if (limit > 0 && documents.size() > limit) {
            documents = new ArrayList<>(documents.subList(0, (int) limit));
        }
        return new QuerySnapshot(documents);
    }
}

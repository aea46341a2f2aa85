// Part of the Realtime Database replacement in stubs/: a location with an optional order and
// limit; value listeners and single reads.
package com.google.firebase.database;

import com.google.firebase.internal.Values;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final Repo repo;
    final List<String> path;
    private final String orderByChild;
    private final int limitLast;

    Query(Repo repo, List<String> path, String orderByChild, int limitLast) {
        this.repo = repo;
        this.path = path;
        this.orderByChild = orderByChild;
        this.limitLast = limitLast;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public Query orderByChild(String child) {
        return new Query(repo, path, child, limitLast);
    }

    public Query limitToLast(int limit) {
        // Firebase rejects a limit below 1, but here 0 or less means no limit.
        return new Query(repo, path, orderByChild, limit);
    }

    public void keepSynced(boolean keepSynced) {
        // Everything is in memory, so there is nothing to keep.
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(this, listener);
        return listener;
    }

    /** One read of the data as it stands now, delivered on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(getRef(), Values.copy(select(repo.get(path))));
        repo.app.post(() -> listener.onDataChange(snapshot));
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(this, listener);
    }

    /** The children this query selects, in its order; the node itself when unordered. */
    @SuppressWarnings("unchecked")
    Object select(Object node) {
        if (!(node instanceof Map) || orderByChild == null && limitLast == 0) {
            return node;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderByChild != null) {
            children.sort((a, b) -> {
                int c = Values.VALUE_ORDER.compare(childValue(a.getValue()), childValue(b.getValue()));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        if (limitLast > 0 && children.size() > limitLast) {
            children = children.subList(children.size() - limitLast, children.size());
        }
        Map<String, Object> selected = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            selected.put(child.getKey(), child.getValue());
        }
        return selected.isEmpty() ? null : selected;
    }

    @SuppressWarnings("unchecked")
    private Object childValue(Object node) {
        Object value = node;
        for (String key : orderByChild.split("/")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value;
    }
}

// Part of the Realtime Database replacement in stubs/: the in-memory tree, its writes and the
// value listeners that follow it.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.Values;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Repo {

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    final FirebaseApp app;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    Repo(FirebaseApp app) {
        this.app = app;
        // Each new FirebaseApp reloads the seed, so writes last only while one Application runs,
        // and a missing or malformed seed makes FirebaseDatabase.getInstance throw
        // IllegalStateException.
        root = Values.normalize(readSeed(app));
    }

    private static Object readSeed(FirebaseApp app) {
        try (InputStream in = app.getApplicationContext().getAssets().open("database_seed.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return fromJson(new JSONTokener(bytes.toString("UTF-8")).nextValue());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Bad database seed", e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    @SuppressWarnings("unchecked")
    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Writes a normalized value (null removes it) and drops parents left empty. */
    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value;
            return;
        }
        if (!(root instanceof Map)) {
            root = new TreeMap<String, Object>(Values.KEY_ORDER);
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = (Map<String, Object>) root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>(Values.KEY_ORDER);
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
        if (((Map<String, Object>) root).isEmpty()) {
            root = null;
        }
    }

    /** Tells every listener whose data changed, on the main looper. */
    synchronized void changed() {
        for (Registration registration : new ArrayList<>(registrations)) {
            Object value = Values.copy(registration.query.select(get(registration.query.path)));
            if (!Objects.equals(value, registration.last)) {
                registration.last = value;
                deliver(registration, value);
            }
        }
    }

    synchronized void addListener(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        registration.last = Values.copy(query.select(get(query.path)));
        registrations.add(registration);
        deliver(registration, registration.last);
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(query.path));
    }

    private void deliver(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(registration.query.getRef(), value);
        app.post(() -> {
            boolean active;
            synchronized (this) {
                active = registrations.contains(registration);
            }
            if (active) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }
}

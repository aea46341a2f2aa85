// Part of the Firestore replacement in stubs/: one document, its writes and its sub-collections.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.Values;

import java.util.Map;
import java.util.TreeMap;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference collection(String collection) {
        return new CollectionReference(firestore, path + "/" + collection);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    /** Replaces the document with the fields of a map or a model object. */
    public Task<Void> set(Object data) {
        // Lists become index-keyed maps, whole doubles become Long, and nulls and empty maps
        // vanish; Firestore keeps arrays, doubles, nulls and empty maps.
        firestore.write(path, fields(data));
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = firestore.read(path);
        if (data == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        Object stored = Values.normalize(value);
        // A null value removes the field; the public update stores the field as null.
        if (stored == null) {
            data.remove(field);
        } else {
            data.put(field, stored);
        }
        firestore.write(path, data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> fields(Object data) {
        Object fields = Values.normalize(data);
        return fields == null ? new TreeMap<>() : new TreeMap<>((Map<String, Object>) fields);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}

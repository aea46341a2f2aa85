// Part of the Firestore replacement in stubs/: a document's fields as they stood when read.
package com.google.firebase.firestore;

import com.google.firebase.internal.Values;

import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) Values.copy(data);
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    /**
     * The name is one key, so "a.b" reads a top-level key of that name, where the public get reads
     * the nested field.
     */
    public Object get(String field) {
        return data == null ? null : Values.copy(data.get(field));
    }

    public String getString(String field) {
        Object value = get(field);
        return value == null ? null : (String) value;
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    public <T> T toObject(Class<T> type) {
        return Values.convert(data, type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && ((DocumentSnapshot) other).reference.equals(reference)
                && Objects.equals(((DocumentSnapshot) other).data, data);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }
}

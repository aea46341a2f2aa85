// Part of the Firestore replacement in stubs/: reads and buffered writes of one transaction.
package com.google.firebase.firestore;

import com.google.firebase.internal.Values;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * Reads the stored document even after this transaction updated it; the public Transaction
     * rejects a read that follows a write.
     */
    public DocumentSnapshot get(DocumentReference document) throws FirebaseFirestoreException {
        return new DocumentSnapshot(document, firestore.read(document.path));
    }

    public Transaction update(DocumentReference document, String field, Object value) throws FirebaseFirestoreException {
        Map<String, Object> data = writes.containsKey(document.path) ? writes.get(document.path) : firestore.read(document.path);
        if (data == null) {
            throw new FirebaseFirestoreException("No document to update: " + document.path,
                    FirebaseFirestoreException.Code.NOT_FOUND);
        }
        data.put(field, Values.normalize(value));
        writes.put(document.path, data);
        return this;
    }

    void commit() {
        for (Map.Entry<String, Map<String, Object>> write : writes.entrySet()) {
            firestore.write(write.getKey(), write.getValue());
        }
    }
}

// Part of the Firestore replacement in stubs/: the documents a query found, in its order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only the documents; the public QuerySnapshot also reports document changes and metadata,
 * which are absent here.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            list.add((QueryDocumentSnapshot) document);
        }
        return list.iterator();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QuerySnapshot && ((QuerySnapshot) other).documents.equals(documents);
    }

    @Override
    public int hashCode() {
        return documents.hashCode();
    }
}

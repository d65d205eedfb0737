// Stands in for Firestore's Query (com.google.firebase:firebase-firestore): the documents of one in-memory collection.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.MutableDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Without orderBy the documents come in the order they were first written. orderBy sorts on one
 * field, ascending, numbers by value and anything else by its text; documents without the field
 * come first.
 */
public class Query {
    final FirebaseFirestore firestore;
    final String path;
    final String orderField;

    Query(FirebaseFirestore firestore, String path, String orderField) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
    }

    public Query orderBy(String field) {
        return new Query(firestore, path, field);
    }

    /** Delivers the current documents at once and again after each write to the collection. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listener registration = new Listener(this, listener);
        firestore.listeners.add(registration);
        registration.deliver();
        return registration;
    }

    QuerySnapshot snapshot() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        String prefix = path + "/";
        for (Map.Entry<String, MutableDocument> e : firestore.documents.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                docs.add(new DocumentSnapshot(key.substring(prefix.length()), e.getValue()));
            }
        }
        if (orderField != null) docs.sort((a, b) -> compare(a.get(orderField), b.get(orderField)));
        return new QuerySnapshot(docs);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    static final class Listener implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;

        Listener(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver() {
            listener.onEvent(query.snapshot(), null);
        }

        @Override
        public void remove() {
            query.firestore.listeners.remove(this);
        }
    }
}

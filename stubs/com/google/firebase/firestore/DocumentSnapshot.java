// Stands in for Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore): a copy of one in-memory document.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.MutableDocument;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, MutableDocument document) {
        this.id = id;
        this.data = new LinkedHashMap<>(document.data);
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return data.get(field);
    }

    /** Throws ClassCastException when the field holds something other than a String. */
    public String getString(String field) {
        return (String) get(field);
    }
}

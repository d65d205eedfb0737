// Stands in for Firestore's model.MutableDocument (com.google.firebase:firebase-firestore): one stored document of the in-memory database.
package com.google.firebase.firestore.model;

import java.util.Map;

public final class MutableDocument {
    public final Map<String, Object> data;

    public MutableDocument(Map<String, Object> data) {
        this.data = data;
    }
}

// Stands in for Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore): one in-memory database per process.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.MutableDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Documents are kept by their full path ("chats/plan_1/messages/m1"). Every write tells the
 * snapshot listeners of the collection it lands in, on the calling thread.
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, MutableDocument> documents = new LinkedHashMap<>();
    final List<Query.Listener> listeners = new ArrayList<>();

    private FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    void changed(String collectionPath) {
        for (Query.Listener listener : new ArrayList<>(listeners)) {
            if (listener.query.path.equals(collectionPath)) listener.deliver();
        }
    }
}

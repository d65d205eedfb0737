// Stands in for Firestore's EventListener (com.google.firebase:firebase-firestore).
package com.google.firebase.firestore;

public interface EventListener<T> {
    /** The in-memory stand-in never fails, so error is always null. */
    void onEvent(T value, FirebaseFirestoreException error);
}

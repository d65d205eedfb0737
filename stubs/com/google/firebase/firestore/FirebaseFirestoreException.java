// Stands in for Firestore's FirebaseFirestoreException (com.google.firebase:firebase-firestore); the in-memory stand-in never throws it.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}

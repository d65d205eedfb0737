// Stands in for Firestore's CollectionReference (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null);
    }

    /**
     * This stub does no path check, unlike Firestore, which throws IllegalArgumentException when
     * the joined path has an odd number of segments.
     */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}

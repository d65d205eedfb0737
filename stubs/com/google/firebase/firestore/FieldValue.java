// Stands in for Firestore's FieldValue (com.google.firebase:firebase-firestore): the array changes that update applies.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    final boolean union;
    final List<Object> elements;

    private FieldValue(boolean union, Object[] elements) {
        this.union = union;
        this.elements = Arrays.asList(elements);
    }

    /** Adds each element the array does not hold yet, keeping the array's order. */
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(true, elements);
    }

    /** Removes every occurrence of each element. */
    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(false, elements);
    }
}

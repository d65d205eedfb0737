// Stands in for Firestore's pipeline.Expression (com.google.firebase:firebase-firestore): only a constant and its evaluation.
package com.google.firebase.firestore.pipeline;

import com.google.firebase.firestore.model.MutableDocument;

public abstract class Expression {
    public static final class Constant extends Expression {
        public final Object value;

        public Constant(Object value) {
            this.value = value;
        }

        /** A constant evaluates to its value, whatever the document. */
        public static Object a(Constant constant, MutableDocument document) {
            return constant.value;
        }
    }
}

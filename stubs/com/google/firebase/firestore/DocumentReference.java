// Stands in for Firestore's DocumentReference (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.MutableDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes apply at once, on the calling thread (the app writes from the main thread). Unlike
 * Firestore, update on a missing document creates it instead of failing with NOT_FOUND.
 */
public final class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public void set(Map<String, Object> data) {
        firestore.documents.put(path, new MutableDocument(new LinkedHashMap<>(data)));
        firestore.changed(parentPath());
    }

    /** Applies change, an array change, to field. */
    public void update(String field, FieldValue change) {
        MutableDocument doc = firestore.documents.get(path);
        if (doc == null) {
            doc = new MutableDocument(new LinkedHashMap<>());
            firestore.documents.put(path, doc);
        }
        Object old = doc.data.get(field);
        List<Object> list = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
        for (Object element : change.elements) {
            if (change.union) {
                if (!list.contains(element)) list.add(element);
            } else {
                while (list.remove(element)) { }
            }
        }
        doc.data.put(field, list);
        firestore.changed(parentPath());
    }

    private String parentPath() {
        return path.substring(0, Math.max(0, path.lastIndexOf('/')));
    }
}

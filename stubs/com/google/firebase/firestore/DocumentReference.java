// Stands in for Firestore's DocumentReference (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.MutableDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes apply at once, on the calling thread (the app writes from the main thread), and return a
 * completed Task. Unlike Firestore, update on a missing
 * document creates it instead of failing with NOT_FOUND.
 */
public final class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<Void> set(Map<String, Object> data) {
        firestore.documents.put(path, new MutableDocument(path, new LinkedHashMap<>(data)));
        firestore.changed(parentPath());
        return Tasks.forResult(null);
    }

    /** A FieldValue applies its array change; any other value replaces the field. */
    public Task<Void> update(String field, Object value) {
        MutableDocument doc = firestore.documents.get(path);
        if (doc == null) {
            doc = new MutableDocument(path, new LinkedHashMap<>());
            firestore.documents.put(path, doc);
        }
        if (value instanceof FieldValue) {
            FieldValue change = (FieldValue) value;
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
        } else {
            doc.data.put(field, value);
        }
        firestore.changed(parentPath());
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(getId(), firestore.documents.get(path)));
    }

    private String parentPath() {
        return path.substring(0, Math.max(0, path.lastIndexOf('/')));
    }
}

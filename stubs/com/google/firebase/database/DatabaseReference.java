// Stand-in for Firebase's DatabaseReference: a path into the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(db, childPath);
    }

    /** null removes the node. */
    public void setValue(Object value) {
        db.write(path, value);
    }

    /** Answers at once with the node's current value; a missing node gives a snapshot of null. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        listener.onDataChange(new DataSnapshot(key, db.read(path)));
    }

    /** The children already there are reported as added at once. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.addChildEventListener(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.removeEventListener(path, listener);
    }
}

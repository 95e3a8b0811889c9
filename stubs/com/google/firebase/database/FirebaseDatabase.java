// Stand-in for the Firebase Realtime Database, the game's server, which can't be reached here: an
// in-memory tree shared by the whole process. Objects are stored as maps of their getters' values;
// listeners are called at once, on the writing thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the whole database in one tree for the process, with no persistence or sync. A write
 * rebuilds the maps along its path, then compares each registered listener's children before and
 * after in key order. It reports adds, changes and removals that way, so onChildMoved is never
 * called.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** A child listener and the path that it listens to. */
    private static final class Registration {
        final List<String> path;
        final ChildEventListener listener;

        Registration(List<String> path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized Object read(List<String> path) {
        return node(root, path);
    }

    private static Object node(Object tree, List<String> path) {
        Object node = tree;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Writes copy the maps along the path, so the old tree stays whole to compare against. */
    synchronized void write(List<String> path, Object value) {
        Object old = root;
        root = with(root, path, 0, Values.toTree(value));
        for (Registration registration : new ArrayList<>(registrations)) {
            Map<String, Object> before = children(old, registration.path);
            Map<String, Object> after = children(root, registration.path);
            String previous = null;
            for (Map.Entry<String, Object> child : after.entrySet()) {
                Object was = before.get(child.getKey());
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                if (was == null) {
                    registration.listener.onChildAdded(snapshot, previous);
                } else if (!was.equals(child.getValue())) {
                    registration.listener.onChildChanged(snapshot, previous);
                }
                previous = child.getKey();
            }
            for (Map.Entry<String, Object> child : before.entrySet()) {
                if (!after.containsKey(child.getKey())) {
                    registration.listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                }
            }
        }
    }

    synchronized void addChildEventListener(List<String> path, ChildEventListener listener) {
        registrations.add(new Registration(path, listener));
        String previous = null;
        for (Map.Entry<String, Object> child : children(root, path).entrySet()) {
            listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previous);
            previous = child.getKey();
        }
    }

    synchronized void removeEventListener(List<String> path, Object listener) {
        registrations.removeIf(r -> r.path.equals(path) && r.listener == listener);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object tree, List<String> path) {
        Object node = node(tree, path);
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
    }

    /** A node whose last child is removed disappears too. */
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = with(copy.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            copy.remove(path.get(depth));
        } else {
            copy.put(path.get(depth), child);
        }
        return copy.isEmpty() ? null : copy;
    }
}

// Stand-in for Firebase Realtime Database's Query (not served here): reads its node from the JSON tree
// of FirebaseDatabase and calls listeners back on the main thread, later, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Query {

    final List<String> path;
    private final String orderBy;
    private final Set<ValueEventListener> listeners = new LinkedHashSet<>();

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    /** Children come in the order of this child's value: nulls, false, true, numbers, strings, then key order on ties. */
    public Query orderByChild(String path) {
        return new Query(this.path, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void deliver(ValueEventListener listener, boolean once) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (listeners) {
                // A listener removed before the data arrived hears nothing.
                if (!listeners.contains(listener)) return;
                if (once) listeners.remove(listener);
            }
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(FirebaseDatabase.read(path), orderBy);
            } catch (Exception e) {
                listener.onCancelled(DatabaseError.fromException(e));
                return;
            }
            listener.onDataChange(snapshot);
        });
    }
}

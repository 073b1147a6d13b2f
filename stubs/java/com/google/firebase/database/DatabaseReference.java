// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the (empty) database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final String path;
    private boolean synced;

    DatabaseReference(String path) {
        this.path = path;
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public void keepSynced(boolean keepSynced) {
        synced = keepSynced;
    }

    /** Reports the node's current value once, on the main thread, as Firebase does. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(getKey(), null)));
    }
}

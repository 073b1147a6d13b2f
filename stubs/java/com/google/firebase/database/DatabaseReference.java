// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the database, whose values this process keeps.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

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
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(getKey(), VALUES.get(path))));
    }

    public Task<Void> setValue(Object value) {
        VALUES.put(path, value);
        return Tasks.forResult(null);
    }
}

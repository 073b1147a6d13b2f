// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by
// any registry): only the members the app calls. There is no server behind it: a node reads as
// empty (null), which the app treats as "no data", until this process sets its value.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app.getName());
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(app.getName(), database);
        }
        return database;
    }

    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

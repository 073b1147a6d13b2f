// Stand-in for Firebase Performance's URLConnection hook (com.google.firebase:firebase-perf),
// which no registry serves here: returns the connection as it is, without tracing it.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}

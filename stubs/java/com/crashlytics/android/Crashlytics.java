// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry
// serves here: log lines and non-fatal exceptions are accepted and dropped.
package com.crashlytics.android;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void log(String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}

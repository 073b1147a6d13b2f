package com.microsoft.identity.common.java.telemetry.observers;


import java.util.List;

public final class ITelemetryDefaultObserver$_CC {
    // Default onReceived(Object): forwards the payload to the typed List overload.
    public static void $default$onReceived(ITelemetryDefaultObserver iTelemetryDefaultObserver, Object obj) {
        // The unchecked cast throws ClassCastException when the payload is not a List. Element
        // types are not checked here.
        iTelemetryDefaultObserver.onReceived((List) obj);
    }
}

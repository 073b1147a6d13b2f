package com.microsoft.identity.common.java.telemetry.observers;


import java.util.Map;

public final class ITelemetryAggregatedObserver$_CC {
    // Default onReceived(Object): forwards the payload to the typed Map overload.
    public static void $default$onReceived(ITelemetryAggregatedObserver iTelemetryAggregatedObserver, Object obj) {
        // The unchecked cast throws ClassCastException when the payload is not a Map. Entry types
        // are not checked here.
        iTelemetryAggregatedObserver.onReceived((Map) obj);
    }
}

package com.microsoft.identity.common.java.telemetry.observers;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.Map;

@SynthesizedClassV2(kind = 7, versionHash = "5e5398f0546d1d7afd62641edb14d82894f11ddc41bce363a0c8d0dac82c9c5a")
public final class ITelemetryAggregatedObserver$_CC {
    // Default onReceived(Object): forwards the payload to the typed Map overload.
    public static void $default$onReceived(ITelemetryAggregatedObserver iTelemetryAggregatedObserver, Object obj) {
        // The unchecked cast throws ClassCastException when the payload is not a Map. Entry types
        // are not checked here.
        iTelemetryAggregatedObserver.onReceived((Map) obj);
    }
}

/*
 * Shared shape of traffic responses; isError is true whenever error is non-null.
 */
package se.sj.android.traffic.models

import java.time.Instant

interface TrafficResult {

    val timestamp: Instant?
    val error: Throwable?
    val isError get() = error != null
}

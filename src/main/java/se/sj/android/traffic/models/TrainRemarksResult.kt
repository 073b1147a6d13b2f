/*
 * Carries a train's remarks plus an optional error and timestamp as a TrafficResult.
 */
package se.sj.android.traffic.models

import java.time.Instant
import se.sj.android.api.objects.Remark

data class TrainRemarksResult(
    val remarks: List<Remark> = emptyList(),
    override val error: Throwable? = null,
    override val timestamp: Instant? = Instant.now()
) : TrafficResult {
    companion object {
        /**
         * EMPTY has a null timestamp, unlike default construction, which uses Instant.now().
         */
        @JvmField
        val EMPTY = TrainRemarksResult(timestamp = null)
    }
}

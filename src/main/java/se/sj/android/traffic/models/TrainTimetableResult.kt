/*
 * Carries a train's timetable, which may be null, plus an optional error and timestamp as a
 * TrafficResult.
 */
package se.sj.android.traffic.models

import java.time.Instant
import se.sj.android.api.objects.TrainTimetable

data class TrainTimetableResult(
    val timetable: TrainTimetable? = null,
    override val error: Throwable? = null,
    override val timestamp: Instant? = Instant.now()
) : TrafficResult {
    companion object {
        /**
         * Java sees EMPTY as a static field, and its null timestamp sets it apart from results
         * built with defaults.
         */
        @JvmField
        val EMPTY = TrainTimetableResult(timestamp = null)
    }
}

/*
 * Decides whether a departure falls inside a transport's disruption window, and whether rebooking
 * or cancellation is still allowed. The window is parsed once, on first use, from the interval's
 * times. Both deadline checks count days from the window's end.
 */
package se.sj.android.api.objects

import java.time.Instant
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval

data class SJMGDisruption(
    val disruptionId: String,
    val transportId: String,
    val reference: String,
    val interval: DisruptionInterval,
    val cancellation: DisruptionInfo,
    val rebook: DisruptionInfo
) {

    /**
     * Computed lazily and cached, so the interval times are parsed only once per instance.
     */
    private val activeInterval by lazy {
        val to: ZonedDateTime = DateUtils.deserializeDateTime(interval.to)
        val from: ZonedDateTime = DateUtils.deserializeDateTime(interval.from)
        var toInstant: Instant = to.toInstant()
        val fromInstant: Instant = from.toInstant()
        // An end before the start means the disruption goes over midnight,
        // so the end belongs to the next day
        if (toInstant < fromInstant) {
            // Example: 23:00 to 01:00 on the same date becomes 23:00 to 01:00 the next day.
            toInstant = toInstant.plus(1, ChronoUnit.DAYS)
        }

        Interval(fromInstant, toInstant)
    }

    fun isDisrupted(
        transportId: String?,
        departureDateTime: ZonedDateTime,
    ): Boolean {
        // A null transportId never matches, since this object's own id is non-null.
        return this.transportId == transportId && activeInterval.contains(departureDateTime)
    }

    fun isRebookPossible(currentTime: Instant = ZonedDateTime.now(DateUtils.getSJZoneId()).toInstant()): Boolean {
        val duration = rebook.duration
        // Example: a window ending 01:00 on the 5th with duration 3 gives a deadline of 01:00 on
        // the 8th.
        val bestRebookTimeInstant = activeInterval.endInclusive.plus(duration.toLong(), ChronoUnit.DAYS)
        return rebook.possible && bestRebookTimeInstant.isAfter(currentTime)
    }

    fun isCancellationPossible(currentTime: Instant = ZonedDateTime.now(DateUtils.getSJZoneId()).toInstant()): Boolean {
        val duration = cancellation.duration
        val cancellationTimeInstant = activeInterval.endInclusive.plus(duration.toLong(), ChronoUnit.DAYS)
        return cancellation.possible && cancellationTimeInstant.isAfter(currentTime)
    }
}

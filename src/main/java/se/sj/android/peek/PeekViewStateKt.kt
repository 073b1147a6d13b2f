/*
 * Computes timing and progress for a journey's segments against a given clock time, using each
 * stop's actual time. calculateProgress turns every segment into a SegmentProgressState from its
 * actual departure and arrival times and its replacement remarks. The two time-until helpers
 * return signed durations, which go negative once the stop's time has passed.
 */
package se.sj.android.peek

import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.peek.model.PeekViewJourney

internal fun PeekViewJourney.Segment.timeUntilDeparture(time: ZonedDateTime): Duration =
    Duration.between(time, departure.time.actual)

internal fun PeekViewJourney.Segment.timeUntilArrival(time: ZonedDateTime): Duration =
    Duration.between(time, arrival.time.actual)

@Suppress("TooGenericExceptionCaught", "SwallowedException")
internal fun PeekViewJourney.calculateProgress(time: ZonedDateTime): List<SegmentProgressState> = try { // Any failure falls back to full progress for every segment
    segments.map {
        // A replacement remark on either stop hides a cancelled departure. Progress is whole
        // elapsed minutes divided by the segment's length in minutes, or 0 when no time has
        // elapsed. For example, 60 minutes into a 180-minute segment gives 0.333. Nothing clamps
        // the result, so it goes above 1 after arrival.
        val hasReplacementRemarks = it.arrival.replacementRemarks.isNotEmpty() || it.departure.replacementRemarks.isNotEmpty()
        SegmentProgressState(
            hasReplacementRemarks = hasReplacementRemarks,
            progress = ChronoUnit.MINUTES.between(it.departure.time.actual, time).toFloat().takeIf { it > 0f }?.let { minutes ->
                minutes / ChronoUnit.MINUTES.between(it.departure.time.actual, it.arrival.time.actual)
            } ?: 0f,
            isDepartureCancelled = it.departure.isCancelled && !hasReplacementRemarks,
            isArrivalCancelled = it.arrival.isCancelled,
        )
    }
} catch (e: Exception) {
    segments.map {
        SegmentProgressState(
            hasReplacementRemarks = false,
            progress = 1f,
            isDepartureCancelled = false,
            isArrivalCancelled = false,
        )
    }
}

/**
 * False when transportMethod is null or any other method.
 */
internal val PeekViewJourney.Segment.isTrain get() = transportMethod == TransportMethod.Train

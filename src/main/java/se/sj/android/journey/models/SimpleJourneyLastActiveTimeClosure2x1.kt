/*
 * Maps a segment to the actual time at its arrival stop.
 */
package se.sj.android.journey.models

import java.time.ZonedDateTime

internal object SimpleJourneyLastActiveTimeClosure2x1 : (SimpleSegment) -> ZonedDateTime {
    override fun invoke(segment: SimpleSegment): ZonedDateTime = segment.arrival.time.actual
}

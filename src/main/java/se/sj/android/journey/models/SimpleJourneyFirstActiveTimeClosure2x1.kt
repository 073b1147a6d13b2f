/*
 * Maps a segment to the actual time at its departure stop.
 */
package se.sj.android.journey.models

import java.time.ZonedDateTime

internal object SimpleJourneyFirstActiveTimeClosure2x1 : (SimpleSegment) -> ZonedDateTime {
    override fun invoke(segment: SimpleSegment): ZonedDateTime = segment.departure.time.actual
}

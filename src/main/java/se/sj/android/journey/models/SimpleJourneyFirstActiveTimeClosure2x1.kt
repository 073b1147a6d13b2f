package se.sj.android.journey.models

import java.time.ZonedDateTime

/**
 * Uses the actual departure time of a segment.
 */
internal object SimpleJourneyFirstActiveTimeClosure2x1 : (SimpleSegment) -> ZonedDateTime {
    override fun invoke(it: SimpleSegment): ZonedDateTime = it.departure.time.actual
}

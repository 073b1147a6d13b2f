/*
 * Pairs a travel mode journey with a time and an optional disruption state.
 */
package se.sj.android.travelmode

import java.time.ZonedDateTime

import se.sj.android.travelmode.model.TravelModeJourney

class JourneyState(
    val journey: TravelModeJourney,
    val time: ZonedDateTime,
    val disruptionState: DisruptionState?,
)

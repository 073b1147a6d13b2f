/*
 * Ranks a fetched timetable's journeys against the template journey. The template's departure time
 * and duration are the reference for the weighting, and the weighted sequence is fed on to price
 * matching.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.purchase.JourneyDetails

internal class FindMatchingRepeatJourneysFragmentStartFlowClosure2x2(private val templateJourney: JourneyDetails) :
    (SJAPITimetable) -> kotlin.collections.Iterable<SJAPITimetableJourney> {
    override fun invoke(timetable: SJAPITimetable): kotlin.collections.Iterable<SJAPITimetableJourney> {
        // Throws when the template carries no journey, so callers must pass a template that has
        // one.
        val journey = templateJourney.journey!!
        val departure = journey.departureDateTime
        val duration = journey.duration
        return timetable.getWeightedTimetable(departure, duration)
    }
}

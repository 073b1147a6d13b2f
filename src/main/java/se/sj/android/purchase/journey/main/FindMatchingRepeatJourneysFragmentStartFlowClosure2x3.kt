/*
 * Maps each timetable journey to the fragment's price-matching step and turns that step's result
 * into an Observable, so the results for all journeys can be merged into one stream of journey
 * details. The fragment, the template and the search data are captured once for each search.
 */
package se.sj.android.purchase.journey.main

import io.reactivex.ObservableSource

import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.purchase.JourneyDetails

internal class FindMatchingRepeatJourneysFragmentStartFlowClosure2x3
(
    private val fragment: FindMatchingRepeatJourneysFragment,
    private val templateJourney: JourneyDetails,
    private val searchData: SJAPISearchData,
) : (SJAPITimetableJourney) -> ObservableSource<out JourneyDetails> {

    override fun invoke(journey: SJAPITimetableJourney): ObservableSource<out JourneyDetails> {
        return fragment
            .matchJourneyDetails(templateJourney, searchData, journey)
            .toObservable()
    }
}

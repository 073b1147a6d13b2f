/*
 * Copies an untyped array of results into an immutable list of timetable journey results, sized to
 * the array and keeping its order.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.util.DataResult

internal object BookingSummaryModelImplSelectedJourneysClosure1x1 : (Array<Any?>) -> ImmutableList<DataResult<TimetableJourney?>> {

    override fun invoke(journeys: Array<Any?>): ImmutableList<DataResult<TimetableJourney?>> =
        ImmutableList.builder<DataResult<TimetableJourney?>>(journeys.size).apply {
            journeys.forEach {
                // Generics are erased, so this cast only checks for DataResult at runtime.
                @Suppress("UNCHECKED_CAST")
                add(it as DataResult<TimetableJourney?>)
            }
        }.build()
}

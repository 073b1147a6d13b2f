/*
 * Builds an immutable list of SJAPITimetableJourney results from an untyped array, presizing the
 * builder and keeping element order.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.util.DataResult

internal object BookingSummaryModelImplSelectedSJAPITimetableJourneysClosure1x1 : (Array<Any?>) -> ImmutableList<DataResult<SJAPITimetableJourney>> {

    override fun invoke(journeys: Array<Any?>): ImmutableList<DataResult<SJAPITimetableJourney>> =
        ImmutableList.builder<DataResult<SJAPITimetableJourney>>(journeys.size).apply {
            journeys.forEach {
                // An element that is not a DataResult throws ClassCastException; the type argument
                // is not checked at runtime because of erasure.
                @Suppress("UNCHECKED_CAST")
                add(it as DataResult<SJAPITimetableJourney>)
            }
        }.build()
}

/*
 * Copies an untyped array of combined values into an ImmutableList of TimetableJourneyWithPrices.
 * The list keeps the array's order, and the builder is sized to the array length.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices

internal object PurchaseTimetablePresenterImplWithPricesClosure : (Array<Any?>) -> ImmutableList<TimetableJourneyWithPrices> {
    override fun invoke(journeys: Array<Any?>): ImmutableList<TimetableJourneyWithPrices> {
        val journeysCopy = ImmutableList.builder<TimetableJourneyWithPrices>(journeys.size)
        for (journey in journeys) {
            // Any element that is not a TimetableJourneyWithPrices, including null, throws
            // ClassCastException here.
            journeysCopy.add(journey as TimetableJourneyWithPrices)
        }
        return journeysCopy.build()
    }
}

package se.sj.android.purchase2.ui

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * One part of a timetable journey: its route and the prices of each compartment.
 */
data class TimetableJourneyPart(
        val route: TimetableRoute,
        val compartments: ImmutableList<TimetableCompartmentPrices>
) {

    // First compartment with the lowest cheapest price; throws if there are no compartments
    val cheapestCompartment: TimetableCompartmentPrices = compartments.reduce { acc, prices ->
        if (PRICE_COMPARATOR.compare(acc.flexibility.cheapest, prices.flexibility.cheapest) > 0) prices else acc
    }
}

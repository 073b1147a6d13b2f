/*
 * Adapts SearchViewModel.selectPassengerToAdd to a callback that takes the chosen Passenger and
 * returns nothing.
 */
package se.sj.android.purchase.search

import se.sj.android.fagus.model.shared.Passenger

internal class SearchRouteSearchJourneyRouteClosure1x4(
    private val receiver: Any?,
) : (Passenger) -> Unit {
    override fun invoke(passenger: Passenger) {
        (receiver as SearchViewModel).selectPassengerToAdd(passenger)
    }
}

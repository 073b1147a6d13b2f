/*
 * Wraps a receiver as a (ComfortOffer) -> Unit that forwards each offer to selectComfortOffer
 * after casting the receiver.
 */
package se.sj.android.ticket.rebook.departure_details

import se.sj.android.fagus.model.journey_search.ComfortOffer

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x6(
    private val receiver: Any
) : (ComfortOffer) -> Unit {
    override fun invoke(comfortOffer: ComfortOffer) {
        (receiver as RebookDepartureDetailsViewModel).selectComfortOffer(comfortOffer)
    }
}

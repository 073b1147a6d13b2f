/*
 * Wraps a receiver as a (ClassOffer) -> Unit that forwards each offer to selectClass, casting the
 * receiver on every call.
 */
package se.sj.android.ticket.rebook.departure_details

import se.sj.android.fagus.model.journey_search.ClassOffer

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x1(
    private val receiver: Any
) : (ClassOffer) -> Unit {
    override fun invoke(offer: ClassOffer) {
        (receiver as RebookDepartureDetailsViewModel).selectClass(offer)
    }
}

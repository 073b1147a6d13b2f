/*
 * Wraps a receiver as a (FlexibilityOffer) -> Unit that hands each offer to selectFlexibility,
 * casting the untyped receiver on every invocation.
 */
package se.sj.android.ticket.rebook.departure_details

import se.sj.android.fagus.model.journey_search.FlexibilityOffer

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x2(
    private val receiver: Any
) : (FlexibilityOffer) -> Unit {
    override fun invoke(flexibilityOffer: FlexibilityOffer) {
        (receiver as RebookDepartureDetailsViewModel).selectFlexibility(flexibilityOffer)
    }
}

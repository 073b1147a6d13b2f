/*
 * Wraps a receiver as a callback taking BaseDepartureDetailsViewModel's nested NightTrainOffer and
 * passes it to selectNightTrainOffer.
 */
package se.sj.android.ticket.rebook.departure_details

import se.sj.android.departure.BaseDepartureDetailsViewModel

internal class RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x5(
    private val receiver: Any
) : (BaseDepartureDetailsViewModel.NightTrainOffer) -> Unit {
    /**
     * A receiver of any other type throws ClassCastException here.
     */
    override fun invoke(nightTrainOffer: BaseDepartureDetailsViewModel.NightTrainOffer) {
        (receiver as RebookDepartureDetailsViewModel).selectNightTrainOffer(nightTrainOffer)
    }
}

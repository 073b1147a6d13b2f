/*
 * Adapts a one-argument function type over NightTrainOffer: each invoke casts the stored receiver
 * to DepartureDetailsViewModel, throwing ClassCastException if it is another type, and passes the
 * offer to selectNightTrainOffer unchanged.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.DepartureDetailsViewModel

/**
 * Bound reference to [DepartureDetailsViewModel.selectNightTrainOffer].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x6(@JvmField val receiver: Any) : (BaseDepartureDetailsViewModel.NightTrainOffer) -> Unit {
    override operator fun invoke(offer: BaseDepartureDetailsViewModel.NightTrainOffer) {
        (receiver as DepartureDetailsViewModel).selectNightTrainOffer(offer)
    }
}

/*
 * Implements a function taking a ComfortOffer: invoke casts the stored receiver to
 * DepartureDetailsViewModel, throwing ClassCastException for any other type, and forwards the
 * offer to selectComfortOffer.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.ComfortOffer

/**
 * Bound reference to [DepartureDetailsViewModel.selectComfortOffer].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x7(@JvmField val receiver: Any) : (ComfortOffer) -> Unit {
    override operator fun invoke(comfortOffer: ComfortOffer) {
        (receiver as DepartureDetailsViewModel).selectComfortOffer(comfortOffer)
    }
}

/*
 * Adapts a one-argument function type: invoke casts the stored receiver to
 * DepartureDetailsViewModel, throwing ClassCastException for any other type, and forwards the
 * given PriceType to onChangePriceType.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.fagus.model.shared.PriceType

/**
 * Bound reference to [DepartureDetailsViewModel.onChangePriceType].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x5(@JvmField val receiver: Any) : (PriceType) -> Unit {
    override operator fun invoke(priceType: PriceType) {
        (receiver as DepartureDetailsViewModel).onChangePriceType(priceType)
    }
}

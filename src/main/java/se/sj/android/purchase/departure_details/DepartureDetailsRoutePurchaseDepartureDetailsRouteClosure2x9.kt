/*
 * Holds an untyped receiver; each invoke casts it to DepartureDetailsViewModel, throwing
 * ClassCastException for any other type, and calls fetchGenderTypes.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel

/**
 * Bound reference to [DepartureDetailsViewModel.fetchGenderTypes].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x9(@JvmField val receiver: Any) : () -> Unit {
    override operator fun invoke() {
        (receiver as DepartureDetailsViewModel).fetchGenderTypes()
    }
}

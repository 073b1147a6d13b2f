/*
 * Holds an untyped receiver; each invoke casts it to DepartureDetailsViewModel, throwing
 * ClassCastException for any other type, then calls resetException.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel

/**
 * Bound reference to [DepartureDetailsViewModel.resetException].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x4(@JvmField val receiver: Any) : () -> Unit {
    override operator fun invoke() {
        (receiver as DepartureDetailsViewModel).resetException()
    }
}

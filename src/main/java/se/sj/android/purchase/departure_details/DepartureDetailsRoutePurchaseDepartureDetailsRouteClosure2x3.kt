/*
 * Wraps an untyped receiver; invoking it casts the receiver to DepartureDetailsViewModel, throwing
 * ClassCastException otherwise, and calls addDeparture.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel

/**
 * Bound reference to [DepartureDetailsViewModel.addDeparture].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x3(@JvmField val receiver: Any) : () -> Unit {
    override operator fun invoke() {
        (receiver as DepartureDetailsViewModel).addDeparture()
    }
}

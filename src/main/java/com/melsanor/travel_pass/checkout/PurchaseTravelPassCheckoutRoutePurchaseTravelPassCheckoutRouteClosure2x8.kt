/*
 * Calls clearException on the view model through a no-argument callback, and the receiver's type
 * is checked only when the callback is invoked.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.clearException].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x8(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).clearException()
    }
}

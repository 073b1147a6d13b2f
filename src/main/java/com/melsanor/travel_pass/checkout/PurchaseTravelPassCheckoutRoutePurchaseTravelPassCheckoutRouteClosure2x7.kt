/*
 * Calls checkout on the view model through a no-argument callback built from an untyped receiver.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.checkout].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x7(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).checkout()
    }
}

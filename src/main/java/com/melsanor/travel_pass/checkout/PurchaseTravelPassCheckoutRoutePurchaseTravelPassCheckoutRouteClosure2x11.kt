/*
 * Wraps an untyped receiver as a no-argument callback; each invoke casts it to the view model and
 * calls fetchPaymentMethods.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.fetchPaymentMethods].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x11(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).fetchPaymentMethods()
    }
}

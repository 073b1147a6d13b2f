/*
 * Sets terms acceptance on the view model through a Boolean callback; a receiver of any other type
 * fails when the callback is invoked, not when it is constructed.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setTermsAccepted].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x9(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(termsAccepted: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setTermsAccepted(termsAccepted)
    }
}

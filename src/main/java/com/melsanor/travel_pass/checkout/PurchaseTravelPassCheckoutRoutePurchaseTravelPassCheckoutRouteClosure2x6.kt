/*
 * Forwards each String it receives to the view model's setSwishPhoneNumber, casting the untyped
 * receiver before every call.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setSwishPhoneNumber].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x6(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setSwishPhoneNumber(phoneNumber)
    }
}

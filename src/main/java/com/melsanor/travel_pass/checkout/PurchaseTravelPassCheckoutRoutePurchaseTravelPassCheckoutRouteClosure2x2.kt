/*
 * Gives the view model's setCustomerPhoneNumber the shape of a String callback, casting the stored
 * receiver on every call.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setCustomerPhoneNumber].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x2(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setCustomerPhoneNumber(phoneNumber)
    }
}

/*
 * Wraps setUseSwishPhoneNumber as a Boolean callback; the value is passed through as given, so the
 * callback sets the flag and does not flip it.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setUseSwishPhoneNumber].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x5(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(useSwishPhoneNumber: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setUseSwishPhoneNumber(useSwishPhoneNumber)
    }
}

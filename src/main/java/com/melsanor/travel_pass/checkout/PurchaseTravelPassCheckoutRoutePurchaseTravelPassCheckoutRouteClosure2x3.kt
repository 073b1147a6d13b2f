package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.toggleShouldSaveContactInfo].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x3(private val receiver: Any?) : (Boolean) -> Unit {
    /**
     * The Boolean is forwarded as given, so despite the target's name this sets the flag to
     * shouldSaveContactInfo rather than flipping it.
     */
    override fun invoke(shouldSaveContactInfo: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).toggleShouldSaveContactInfo(shouldSaveContactInfo)
    }
}

/*
 * Turns a view model held as Any? into a String callback that forwards each account reference to
 * setTravelAccountReference unchanged.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setTravelAccountReference].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x12(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(reference: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setTravelAccountReference(reference)
    }
}

/*
 * A string callback that hands a Swish phone number to the checkout view model without checking or
 * changing it.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x6(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setSwishPhoneNumber(phoneNumber)
    }
}

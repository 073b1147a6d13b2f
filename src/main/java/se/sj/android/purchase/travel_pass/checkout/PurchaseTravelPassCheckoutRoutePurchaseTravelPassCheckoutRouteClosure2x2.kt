/*
 * A string callback that passes a customer phone number straight to the checkout view model's
 * setter for that number.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x2(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setCustomerPhoneNumber(phoneNumber)
    }
}

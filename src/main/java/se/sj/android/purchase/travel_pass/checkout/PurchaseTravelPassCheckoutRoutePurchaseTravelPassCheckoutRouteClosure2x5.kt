/*
 * A Boolean callback that tells the checkout view model whether to use a Swish phone number,
 * passing the flag through unchanged.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x5(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(useSwishPhoneNumber: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setUseSwishPhoneNumber(useSwishPhoneNumber)
    }
}

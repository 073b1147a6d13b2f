/*
 * A Boolean callback that passes whether the terms were accepted on to the checkout view model's
 * setTermsAccepted.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x9(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(termsAccepted: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setTermsAccepted(termsAccepted)
    }
}

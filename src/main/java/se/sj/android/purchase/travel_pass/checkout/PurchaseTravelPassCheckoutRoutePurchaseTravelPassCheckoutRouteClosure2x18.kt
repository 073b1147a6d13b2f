/*
 * A no-argument callback that tells the checkout view model to clear its selected payment card
 * each time it runs.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x18(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).clearSelectedPaymentCard()
    }
}

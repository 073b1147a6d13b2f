/*
 * A no-argument callback that starts checkout on the view model held as receiver each time it is
 * invoked.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x7(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).checkout()
    }
}

/*
 * Exposes a two-argument callback that forwards a passenger id and a yes-or-no choice about
 * earning prio points to the checkout view model.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x13(private val receiver: Any?) : (String, Boolean) -> Unit {
    override fun invoke(passengerId: String, shouldEarnPrioPoints: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).updateShouldEarnPrioPoints(passengerId, shouldEarnPrioPoints)
    }
}

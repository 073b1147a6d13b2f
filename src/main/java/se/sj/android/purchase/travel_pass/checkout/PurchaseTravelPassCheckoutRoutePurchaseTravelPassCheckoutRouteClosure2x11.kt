/*
 * Turns a plain string callback into a call that stores the given travel account reference on the
 * checkout view model held as receiver.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * The receiver is typed Any? but is cast on every call, so it must be the checkout view model or
 * each invocation fails.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x11(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(reference: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setTravelAccountReference(reference)
    }
}

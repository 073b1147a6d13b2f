/*
 * Lets callers add a voucher through a plain string callback, passing the code unchanged to the
 * checkout view model.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x14(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(code: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).addVoucher(code)
    }
}

/*
 * A string callback that removes the voucher with the given code by forwarding the code unchanged
 * to the checkout view model.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x16(private val receiver: Any?) : (String) -> Unit {
    override fun invoke(voucherCode: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).removeVoucher(voucherCode)
    }
}

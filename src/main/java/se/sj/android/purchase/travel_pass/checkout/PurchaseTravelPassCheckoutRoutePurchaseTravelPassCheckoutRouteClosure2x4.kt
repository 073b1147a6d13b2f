/*
 * A callback that takes the chosen payment method and stores it on the checkout view model as the
 * selected method.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x4(private val receiver: Any?) : (PaymentMethod) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setSelectedPaymentMethod(paymentMethod)
    }
}

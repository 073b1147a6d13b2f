/*
 * A callback that takes a payment token and hands it to the checkout view model as the selected
 * payment card.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * As in the other callbacks, the receiver is cast on each call and must be the checkout view
 * model.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x17(private val receiver: Any?) : (PaymentToken) -> Unit {
    override fun invoke(card: PaymentToken) {
        (receiver as PurchaseTravelPassCheckoutViewModel).updateSelectedPaymentCard(card)
    }
}

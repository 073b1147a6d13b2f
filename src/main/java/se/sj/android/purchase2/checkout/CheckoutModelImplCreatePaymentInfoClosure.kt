/*
 * Function that builds PaymentInfo from an order, a payment order and payment rules by calling
 * createPaymentInfo on the order.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.discounts.payment.mvp.createPaymentInfo

internal class CheckoutModelImplCreatePaymentInfoClosure(private val cartToken: String) : Function3<SJAPIOrder, PaymentOrder, PaymentRules, PaymentInfo> {
    /**
     * The cart token is fixed at construction, so every call on one instance uses the same token.
     */
    override fun invoke(order: SJAPIOrder, paymentOrder: PaymentOrder, paymentRules: PaymentRules): PaymentInfo =
            order.createPaymentInfo(cartToken, paymentOrder, paymentRules)
}

/*
 * Writes the received payment info, which may be null, into the presenter's paymentInfo property
 * without touching any view.
 */
package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure6x3x1(
        private val presenter: PayDiscountPresenterImpl
) : (se.sj.android.purchase.discounts.payment.mvp.PaymentInfo?) -> Unit {
    override fun invoke(paymentInfo: se.sj.android.purchase.discounts.payment.mvp.PaymentInfo?) {
        presenter.paymentInfo = paymentInfo
    }
}

/*
 * Delivers an updated bookable discount to the captured receiver, casting it to PayDiscountView
 * first; any other receiver type throws ClassCastException.
 */
package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure3(
        private val receiver: Any?
) : (se.sj.android.purchase.discounts.mvp.BookableDiscount) -> Unit {
    override fun invoke(discount: se.sj.android.purchase.discounts.mvp.BookableDiscount) = (receiver as PayDiscountView).onDiscountUpdated(discount)
}

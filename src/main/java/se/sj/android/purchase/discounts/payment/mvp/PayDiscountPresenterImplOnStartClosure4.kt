/*
 * Reports a discount load failure with its throwable to the receiver cast as PayDiscountView.
 */
package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure4(
        private val receiver: Any?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = (receiver as PayDiscountView).onDiscountFailedToLoad(throwable)
}

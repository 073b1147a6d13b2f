/*
 * Passes loyalty-card visibility to the receiver cast to PayDiscountView, or throws
 * ClassCastException.
 */
package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure13(
        private val receiver: Any?
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = (receiver as PayDiscountView).onLoyaltyCardVisibilityChanged(visible)
}

package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure13(
        private val receiver: Any?
) : (Boolean) -> Unit {
    /**
     * Receiver must be a PayDiscountView, or this cast throws ClassCastException.
     */
    override fun invoke(p1: Boolean) = (receiver as PayDiscountView).onLoyaltyCardVisibilityChanged(p1)
}

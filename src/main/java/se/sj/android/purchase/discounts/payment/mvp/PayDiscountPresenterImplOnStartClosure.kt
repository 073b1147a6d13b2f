package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure(
        private val receiver: Any?
) : (Any?) -> Boolean {
    /**
     * Throws ClassCastException if receiver is not a Class; null input is never an instance.
     */
    override fun invoke(p1: Any?) = (receiver as java.lang.Class<*>).isInstance(p1)
}

/*
 * Tests whether a value is an instance of the captured Class; any other receiver throws
 * ClassCastException.
 */
package se.sj.android.purchase.discounts.payment.mvp

internal class PayDiscountPresenterImplOnStartClosure(
        private val receiver: Any?
) : (Any?) -> Boolean {
    override fun invoke(value: Any?) = (receiver as java.lang.Class<*>).isInstance(value)
}

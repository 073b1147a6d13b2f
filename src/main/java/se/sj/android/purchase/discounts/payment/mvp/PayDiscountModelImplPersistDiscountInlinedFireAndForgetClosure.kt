/*
 * Forwards an error from persisting a discount to the shared Rx error handler; T plays no role.
 */
package se.sj.android.purchase.discounts.payment.mvp

import se.sj.android.api.ErrorUtils

/**
 * Handles persist discount error.
 */
class PayDiscountModelImplPersistDiscountInlinedFireAndForgetClosure<T> : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}

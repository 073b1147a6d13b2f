/*
 * Forwards every Throwable it receives to ErrorUtils.onRxError, serving as an RxJava error
 * consumer.
 */
package se.sj.android.purchase.discounts.payment.mvp

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class PayDiscountModelImplGetPaymentInfoInvokeInlinedFireAndForgetClosure5x2x1<T> : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}

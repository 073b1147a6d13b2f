/*
 * Passes a payment-info stream error to the shared Rx error handler; the type parameter T is
 * unused.
 */
package se.sj.android.purchase.discounts.payment.mvp

import se.sj.android.api.ErrorUtils

/**
 * Handles payment info error.
 */
class PayDiscountModelImplGetPaymentInfoInvokeInlinedFireAndForgetClosure6x1<T> : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}

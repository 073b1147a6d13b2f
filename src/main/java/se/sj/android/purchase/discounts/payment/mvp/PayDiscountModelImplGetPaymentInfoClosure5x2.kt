/*
 * Asks the model's orders API service to unlock the held cart token and subscribes, passing
 * success to an empty consumer and errors to a separate consumer.
 */
package se.sj.android.purchase.discounts.payment.mvp

import com.melsanor.apputils.rxjava.util.emptyConsumer

/**
 * Unlocks [cartToken] again when loading the payment info fails.
 */
internal class PayDiscountModelImplGetPaymentInfoClosure5x2(
        private val impl: PayDiscountModelImpl,
        private val cartToken: String,
) : (Throwable?) -> Unit {
    /**
     * The throwable is never read, so every call unlocks.
     */
    override fun invoke(e: Throwable?) {
        val service = impl.ordersApiService
        service.unlockCartToken(cartToken).subscribe(emptyConsumer(), PayDiscountModelImplGetPaymentInfoInvokeInlinedFireAndForgetClosure5x2x1<Any>())
    }
}

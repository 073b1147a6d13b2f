/*
 * RxJava Consumer that forwards each throwable to ErrorUtils.onRxError, so it fits any RxJava slot
 * that takes a Consumer of Throwable.
 */
package se.sj.android.purchase2.checkout

import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils

class CheckoutModelImplCancelBookingInlinedFireAndForgetClosure<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}

/*
 * Function object that passes each throwable it receives to ErrorUtils.onRxError and returns
 * nothing.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.api.ErrorUtils

internal object CheckoutModelImplCancelBookingClosure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}

/*
 * Error callback that hands any Throwable unchanged to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.api.ErrorUtils

internal object CheckoutPresenterImplOnStartClosure4 : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) = ErrorUtils.onRxError(exception)
}

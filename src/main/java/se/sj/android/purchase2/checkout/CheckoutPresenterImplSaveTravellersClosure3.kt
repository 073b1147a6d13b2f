/*
 * Error callback that forwards any Throwable to ErrorUtils.onRxError and returns Unit.
 */
package se.sj.android.purchase2.checkout

import se.sj.android.api.ErrorUtils

internal object CheckoutPresenterImplSaveTravellersClosure3 : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) = ErrorUtils.onRxError(exception)
}

/*
 * Routes a throwable to ErrorUtils.onRxError; being an object, it keeps no state.
 */
package se.sj.android.purchase.discounts.payment.mvp

import se.sj.android.api.ErrorUtils

internal object PayDiscountPresenterImplOnStartClosure6x5 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}

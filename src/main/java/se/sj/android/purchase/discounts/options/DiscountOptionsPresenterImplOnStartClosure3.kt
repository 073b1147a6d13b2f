/*
 * Passes any Throwable to ErrorUtils.onRxError, for use as an error callback.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.api.ErrorUtils

internal object DiscountOptionsPresenterImplOnStartClosure3 : Function1<Throwable, Unit> {
    override fun invoke(thr: Throwable) = ErrorUtils.onRxError(thr)
}

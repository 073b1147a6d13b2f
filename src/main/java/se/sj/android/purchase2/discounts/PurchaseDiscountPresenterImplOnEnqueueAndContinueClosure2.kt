/*
 * Function object that passes each received Throwable on to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.discounts

import se.sj.android.api.ErrorUtils

internal object PurchaseDiscountPresenterImplOnEnqueueAndContinueClosure2 : (@ParameterName(name = "it") Throwable) -> Unit by {
    ErrorUtils.onRxError(it)
}

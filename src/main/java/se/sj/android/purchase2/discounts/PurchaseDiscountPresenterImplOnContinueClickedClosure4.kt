/*
 * Function object that hands every Throwable it receives to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.discounts

import se.sj.android.api.ErrorUtils

internal object PurchaseDiscountPresenterImplOnContinueClickedClosure4 : (@ParameterName(name = "it") Throwable) -> Unit by {
    ErrorUtils.onRxError(it)
}

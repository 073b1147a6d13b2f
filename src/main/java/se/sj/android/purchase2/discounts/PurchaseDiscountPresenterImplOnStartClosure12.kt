/*
 * Function object forwarding each Throwable to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.discounts

import se.sj.android.api.ErrorUtils

internal object PurchaseDiscountPresenterImplOnStartClosure12 : (@ParameterName(name = "it") Throwable) -> Unit by {
    ErrorUtils.onRxError(it)
}

/*
 * Function object that forwards each Throwable it receives to ErrorUtils.onRxError.
 */
package se.sj.android.purchase2.discounts

import se.sj.android.api.ErrorUtils

internal object PurchaseDiscountPresenterImplOnConsumerCategoryChangedClosure1x2 : (@ParameterName(name = "it") Throwable) -> Unit by {
        ErrorUtils.onRxError(it)
    }

/*
 * Error consumer that hands any Throwable to ErrorUtils.onRxError.
 */
package se.sj.android.purchase.payment

import se.sj.android.api.ErrorUtils

internal object PayFragmentOnPaymentSuccessClosure8 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ErrorUtils.onRxError(e)
    }
}

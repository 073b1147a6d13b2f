package se.sj.android

import se.sj.android.api.ErrorUtils

/**
 * Passed as the error callback of the purchase-completed subscription, and forwards to
 * ErrorUtils.onRxError.
 */
internal object SJApplicationOnCreateClosure6 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { ErrorUtils.onRxError(e) }
}

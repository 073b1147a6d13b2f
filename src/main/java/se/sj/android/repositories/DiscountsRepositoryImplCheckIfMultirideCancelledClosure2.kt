/*
 * Error callback that hands every received Throwable to ErrorUtils.onRxError and does nothing
 * else.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

/**
 * Passes errors on to [ErrorUtils.onRxError].
 */
internal object DiscountsRepositoryImplCheckIfMultirideCancelledClosure2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}

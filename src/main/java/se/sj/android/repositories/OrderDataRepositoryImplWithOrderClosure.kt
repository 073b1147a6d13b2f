/*
 * Forwards each received Throwable to ErrorUtils.onRxError as a single shared, stateless error
 * callback.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object OrderDataRepositoryImplWithOrderClosure: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}

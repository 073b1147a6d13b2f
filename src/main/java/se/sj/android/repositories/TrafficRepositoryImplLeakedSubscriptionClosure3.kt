/*
 * Passes errors from the trim-memory subscription to ErrorUtils.onRxError.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object TrafficRepositoryImplLeakedSubscriptionClosure3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = ErrorUtils.onRxError(e)
}

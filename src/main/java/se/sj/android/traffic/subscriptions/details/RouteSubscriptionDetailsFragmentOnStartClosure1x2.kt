/*
 * Error callback object that forwards any Throwable it receives to ErrorUtils.onRxError.
 */
package se.sj.android.traffic.subscriptions.details

import se.sj.android.api.ErrorUtils

internal object RouteSubscriptionDetailsFragmentOnStartClosure1x2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = ErrorUtils.onRxError(throwable)
}

/*
 * A second error callback object, which likewise passes each Throwable on to ErrorUtils.onRxError.
 */
package se.sj.android.traffic.subscriptions.details

import se.sj.android.api.ErrorUtils

internal object RouteSubscriptionDetailsFragmentOnStartClosure1x4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = ErrorUtils.onRxError(throwable)
}

/*
 * Error callback forwarding a Throwable to ErrorUtils.onRxError with no other handling.
 */
package se.sj.android.purchase2.root

import se.sj.android.api.ErrorUtils

internal object PurchaseJourneyRootPresenterImplOnStartClosure5 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}

/*
 * Error callback that logs the Throwable at error level through Timber.
 */
package se.sj.android.purchase2.root

import timber.log.Timber

internal object PurchaseJourneyRootPresenterImplOnStartClosure41 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}

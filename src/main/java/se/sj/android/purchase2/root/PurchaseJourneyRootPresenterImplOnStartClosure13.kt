/*
 * Forwards the received Throwable to ErrorUtils.onRxError and does nothing else.
 */
package se.sj.android.purchase2.root

import se.sj.android.api.ErrorUtils

internal object PurchaseJourneyRootPresenterImplOnStartClosure13 : (Throwable) -> Unit {
   override fun invoke(error: Throwable) {
      ErrorUtils.onRxError(error)
   }
}

/*
 * Forwards any Throwable it receives to ErrorUtils.onRxError and does nothing else.
 */
package se.sj.android.purchase2.root

import se.sj.android.api.ErrorUtils

internal object PurchaseJourneyRootPresenterImplOnEnqueueFindJourneyClosure2 : (Throwable) -> Unit {
   override fun invoke(t: Throwable) {
      ErrorUtils.onRxError(t)
   }
}

/*
 * Restores the presenter's State from a saved Parcelable; a null input leaves the state unchanged.
 */
package se.sj.android.purchase2.root

import android.os.Parcelable

class PurchaseJourneyRootPresenterImplInvokeInlinedRestoreStateNotNullClosure1x1(private val presenter: PurchaseJourneyRootPresenterImpl) : (Parcelable?) -> Unit {
   override fun invoke(state: Parcelable?) {
      // The cast throws ClassCastException if a non-null Parcelable is not a State.
      state?.let { presenter.state = it as PurchaseJourneyRootPresenterImpl.State }
   }
}

/*
 * Returns the presenter's current State each time it is invoked, reading it anew on every call.
 */
package se.sj.android.purchase2.root

internal class PurchaseJourneyRootPresenterImplClosure1x1(
   private val presenter: PurchaseJourneyRootPresenterImpl
) : () -> PurchaseJourneyRootPresenterImpl.State {
   override fun invoke(): PurchaseJourneyRootPresenterImpl.State {
      return presenter.state
   }
}

/*
 * Undo action that restores the model from a saved snapshot and sets the presenter back to the
 * captured state's previous state.
 */
package se.sj.android.purchase2.root

internal class PurchaseJourneyRootPresenterImplOnStartClosure40x1(
        private val presenter: PurchaseJourneyRootPresenterImpl,
        private val model: PurchaseJourneyRootModel,
        private val stateSnapShot: StateSnapShot,
        private val state: PurchaseJourneyRootPresenterImpl.State,
) : Function0<Unit> {
    override fun invoke() {
        model.restoreState(stateSnapShot)
        // Throws a NullPointerException if the captured state has no previousSate.
        presenter.state = state.previousSate!!.removePreviousState()
    }
}

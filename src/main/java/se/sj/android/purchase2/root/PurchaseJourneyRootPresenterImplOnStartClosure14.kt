/*
 * Extracts the from and to station ids from State as one pair, and either id may be null.
 */
package se.sj.android.purchase2.root

internal object PurchaseJourneyRootPresenterImplOnStartClosure14 : (PurchaseJourneyRootPresenterImpl.State) -> Pair<String?, String?> {
  override fun invoke(state: PurchaseJourneyRootPresenterImpl.State): Pair<String?, String?> {
    return state.fromStationId to state.toStationId
  }
}

/*
 * Forwards a carriage number from the UI to the view model as a String callback.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

/**
 * The receiver must be RebookPickSeatViewModel, which is checked only when invoked.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x7(private val receiver: Any) :
    Function1<String, Unit> {
  override fun invoke(carriageNumber: String) {
    (receiver as RebookPickSeatViewModel).updateSelectedCarriageNumber(carriageNumber)
  }
}

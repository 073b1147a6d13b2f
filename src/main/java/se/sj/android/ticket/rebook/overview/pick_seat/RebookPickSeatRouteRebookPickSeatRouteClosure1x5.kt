/*
 * Forwards the seat strategy picked in the UI to RebookPickSeatViewModel through a Function1
 * callback.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import se.sj.android.purchase.pick_seat.PickSeatStrategy

/**
 * Bound reference to updateSelectedSeatStrategy, taking the single PickSeatStrategy.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x5(private val receiver: Any) :
    Function1<PickSeatStrategy, Unit> {
  /**
   * A receiver of another type fails only when invoked.
   */
  override fun invoke(seatStrategy: PickSeatStrategy) {
    (receiver as RebookPickSeatViewModel).updateSelectedSeatStrategy(seatStrategy)
  }
}

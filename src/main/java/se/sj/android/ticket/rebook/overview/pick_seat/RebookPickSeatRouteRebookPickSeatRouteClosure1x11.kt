/*
 * Passes a chosen PickSeatMethod from a UI callback into RebookPickSeatViewModel.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import se.sj.android.purchase.pick_seat.PickSeatMethod

/**
 * Bound reference to setSelectedPickSeatMethod, taking the chosen PickSeatMethod.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x11(private val receiver: Any) :
    Function1<PickSeatMethod, Unit> {
  /**
   * Casts the untyped receiver on every call, so any other type throws ClassCastException here.
   */
  override fun invoke(pickSeatMethod: PickSeatMethod) {
    (receiver as RebookPickSeatViewModel).setSelectedPickSeatMethod(pickSeatMethod)
  }
}

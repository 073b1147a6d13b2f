/*
 * Lets the UI pass a selected PickSeatOptionsType straight to RebookPickSeatViewModel as a
 * one-argument function.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import se.sj.android.purchase.pick_seat.PickSeatOptionsType

/**
 * Bound reference to selectSeatingOption, taking the chosen PickSeatOptionsType.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x4(private val receiver: Any) :
    Function1<PickSeatOptionsType, Unit> {
  /**
   * The cast happens on each call, not when the receiver is stored.
   */
  override fun invoke(option: PickSeatOptionsType) {
    (receiver as RebookPickSeatViewModel).selectSeatingOption(option)
  }
}

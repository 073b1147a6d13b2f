/*
 * Gives the UI a no-argument callback for confirming the seat warning.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

/**
 * Bound reference to onConfirmSeatWarning.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x13(private val receiver: Any) :
    Function0<Unit> {
  /**
   * The receiver cast happens on each call.
   */
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).onConfirmSeatWarning()
  }
}

package se.sj.android.ticket.rebook.overview.pick_seat

/**
 * Bound reference to updateSeats with no arguments.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x2(private val receiver: Any) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).updateSeats()
  }
}

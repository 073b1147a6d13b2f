package se.sj.android.ticket.rebook.overview.pick_seat

/**
 * Bound reference to updateSeatMapSeats; distinct from updateSeats.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x3(private val receiver: Any) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).updateSeatMapSeats()
  }
}

package se.sj.android.ticket.rebook.overview.pick_seat

/**
 * Bound reference to updateSelectedSeatNumber; the parameter is a non-null String.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x6(private val receiver: Any) :
    Function1<String, Unit> {
  override fun invoke(seatNumber: String) {
    (receiver as RebookPickSeatViewModel).updateSelectedSeatNumber(seatNumber)
  }
}

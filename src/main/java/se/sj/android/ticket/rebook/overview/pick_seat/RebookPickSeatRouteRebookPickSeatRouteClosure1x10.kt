package se.sj.android.ticket.rebook.overview.pick_seat

import se.sj.android.seatmap2.SeatMapController

/**
 * Bound reference to movePassengers on the seat map controller, not the view model; it takes the
 * single Map parameter.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x10(private val receiver: Any) :
    Function1<Map<String, Pair<String, String>>, Unit> {
  /**
   * The receiver must be a SeatMapController, otherwise this cast throws ClassCastException on
   * every invocation.
   */
  override fun invoke(newSeats: Map<String, Pair<String, String>>) {
    (receiver as SeatMapController).movePassengers(newSeats)
  }
}

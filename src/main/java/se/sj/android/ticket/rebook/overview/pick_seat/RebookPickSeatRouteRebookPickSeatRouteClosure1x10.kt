package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.seatmap2.SeatMapController

/**
 * Bound reference to movePassengers on the seat map controller, not the view model; arity 1
 * matches the single Map parameter.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x10(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      SeatMapController::class.java,
      "movePassengers",
      "movePassengers(Ljava/util/Map;)V",
      0
  ),
  Function1<Map<String, Pair<String, String>>, Unit> {
  /**
   * The receiver must be a SeatMapController, otherwise this cast throws ClassCastException on
   * every invocation.
   */
  override fun invoke(p0: Map<String, Pair<String, String>>) {
    (receiver as SeatMapController).movePassengers(p0)
  }
}

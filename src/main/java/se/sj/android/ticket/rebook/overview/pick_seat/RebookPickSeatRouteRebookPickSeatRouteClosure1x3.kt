package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to updateSeatMapSeats; distinct from updateSeats, so the name string must not be
 * confused between them.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x3(receiver: Any) :
  FunctionReferenceImpl(0, receiver, RebookPickSeatViewModel::class.java, "updateSeatMapSeats", "updateSeatMapSeats()V", 0),
  Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).updateSeatMapSeats()
  }
}

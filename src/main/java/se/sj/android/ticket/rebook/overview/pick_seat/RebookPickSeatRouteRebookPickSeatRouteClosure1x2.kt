package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to updateSeats with no arguments; arity and signature must stay in step with the
 * method.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x2(receiver: Any) :
  FunctionReferenceImpl(0, receiver, RebookPickSeatViewModel::class.java, "updateSeats", "updateSeats()V", 0),
  Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).updateSeats()
  }
}

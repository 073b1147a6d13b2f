package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to clearException on the view model; arity 0 and the "()V" signature must match
 * that method, or reflection on this reference reports the wrong member.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x1(receiver: Any) :
  FunctionReferenceImpl(0, receiver, RebookPickSeatViewModel::class.java, "clearException", "clearException()V", 0),
  Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).clearException()
  }
}

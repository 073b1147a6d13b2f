package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onConfirmSeatWarning; arity 0 and the "()V" signature must match that method.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x13(receiver: Any) :
  FunctionReferenceImpl(0, receiver, RebookPickSeatViewModel::class.java, "onConfirmSeatWarning", "onConfirmSeatWarning()V", 0),
  Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).onConfirmSeatWarning()
  }
}

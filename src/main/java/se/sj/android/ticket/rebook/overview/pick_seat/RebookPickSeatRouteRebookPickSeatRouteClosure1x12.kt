package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to retryFetchSeatMap; takes no arguments, so the arity is 0 and the signature is
 * "()V".
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x12(receiver: Any) :
  FunctionReferenceImpl(0, receiver, RebookPickSeatViewModel::class.java, "retryFetchSeatMap", "retryFetchSeatMap()V", 0),
  Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).retryFetchSeatMap()
  }
}

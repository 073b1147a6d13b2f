package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.purchase.pick_seat.PickSeatStrategy

/**
 * Bound reference to updateSelectedSeatStrategy; arity 1 matches the single PickSeatStrategy
 * parameter in the signature.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x5(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      RebookPickSeatViewModel::class.java,
      "updateSelectedSeatStrategy",
      "updateSelectedSeatStrategy(Lse/sj/android/purchase/pick_seat/PickSeatStrategy;)V",
      0
  ),
  Function1<PickSeatStrategy, Unit> {
  override fun invoke(p0: PickSeatStrategy) {
    (receiver as RebookPickSeatViewModel).updateSelectedSeatStrategy(p0)
  }
}

package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.purchase.pick_seat.PickSeatMethod

/**
 * Bound reference to setSelectedPickSeatMethod; the JVM signature names the full PickSeatMethod
 * class path and must change if that class moves.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x11(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      RebookPickSeatViewModel::class.java,
      "setSelectedPickSeatMethod",
      "setSelectedPickSeatMethod(Lse/sj/android/purchase/pick_seat/PickSeatMethod;)V",
      0
  ),
  Function1<PickSeatMethod, Unit> {
  /**
   * The receiver must be a RebookPickSeatViewModel, otherwise this cast throws ClassCastException.
   */
  override fun invoke(p0: PickSeatMethod) {
    (receiver as RebookPickSeatViewModel).setSelectedPickSeatMethod(p0)
  }
}

package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.purchase.pick_seat.PickSeatOptionsType

/**
 * Bound reference to selectSeatingOption; the signature embeds the PickSeatOptionsType class path,
 * which must track any rename or move.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x4(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      RebookPickSeatViewModel::class.java,
      "selectSeatingOption",
      "selectSeatingOption(Lse/sj/android/purchase/pick_seat/PickSeatOptionsType;)V",
      0
  ),
  Function1<PickSeatOptionsType, Unit> {
  override fun invoke(p0: PickSeatOptionsType) {
    (receiver as RebookPickSeatViewModel).selectSeatingOption(p0)
  }
}

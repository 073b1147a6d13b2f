package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to updateSelectedCarriageNumber; takes one non-null String, so a null carriage
 * number cannot pass through here.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x7(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      RebookPickSeatViewModel::class.java,
      "updateSelectedCarriageNumber",
      "updateSelectedCarriageNumber(Ljava/lang/String;)V",
      0
  ),
  Function1<String, Unit> {
  override fun invoke(p0: String) {
    (receiver as RebookPickSeatViewModel).updateSelectedCarriageNumber(p0)
  }
}

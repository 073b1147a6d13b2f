package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to updateSelectedSeatNumber; the parameter is a non-null String, matching
 * Ljava/lang/String in the signature.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x6(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      RebookPickSeatViewModel::class.java,
      "updateSelectedSeatNumber",
      "updateSelectedSeatNumber(Ljava/lang/String;)V",
      0
  ),
  Function1<String, Unit> {
  override fun invoke(p0: String) {
    (receiver as RebookPickSeatViewModel).updateSelectedSeatNumber(p0)
  }
}

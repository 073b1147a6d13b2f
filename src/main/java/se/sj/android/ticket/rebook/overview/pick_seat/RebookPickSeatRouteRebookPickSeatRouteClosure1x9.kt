package se.sj.android.ticket.rebook.overview.pick_seat

import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.fagus.model.shared.SeatProperty

/**
 * Bound reference to updateSelectedSeatPreference; accepts a nullable SeatProperty and forwards
 * null to the view model as is.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x9(receiver: Any) :
  FunctionReferenceImpl(
      1,
      receiver,
      RebookPickSeatViewModel::class.java,
      "updateSelectedSeatPreference",
      "updateSelectedSeatPreference(Lse/sj/android/fagus/model/shared/SeatProperty;)V",
      0
  ),
  Function1<SeatProperty?, Unit> {
  override fun invoke(property: SeatProperty?) {
    (receiver as RebookPickSeatViewModel).updateSelectedSeatPreference(property)
  }
}

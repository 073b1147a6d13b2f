/*
 * Forwards an aisle preference, possibly null, from the UI to RebookPickSeatViewModel.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import se.sj.android.fagus.model.shared.SeatProperty

@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x8(private val receiver: Any) :
    Function1<SeatProperty?, Unit> {
  /**
   * Null is passed through unchanged.
   */
  override fun invoke(property: SeatProperty?) {
    (receiver as RebookPickSeatViewModel).updateSelectedAislePreference(property)
  }
}

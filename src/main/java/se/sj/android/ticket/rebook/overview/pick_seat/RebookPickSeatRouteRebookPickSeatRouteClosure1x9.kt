/*
 * Like the aisle-preference callback, but forwards a nullable seat preference to
 * RebookPickSeatViewModel.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import se.sj.android.fagus.model.shared.SeatProperty

@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x9(private val receiver: Any) :
    Function1<SeatProperty?, Unit> {
  /**
   * Null passes through unchanged.
   */
  override fun invoke(property: SeatProperty?) {
    (receiver as RebookPickSeatViewModel).updateSelectedSeatPreference(property)
  }
}

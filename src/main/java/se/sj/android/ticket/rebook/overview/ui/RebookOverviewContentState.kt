/*
 * Carries everything the rebook overview content draws as one value of read-only properties, so
 * any change means building a new copy. Its two flags are not stored; they are recomputed from the
 * stored fields on every read.
 */
package se.sj.android.ticket.rebook.overview.ui

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

data class RebookOverviewContentState(
  val isLoading: Boolean,
  val errorDialog: ErrorDialogState?,
  val departure: DepartureOverviewState?,
  val newJourneyPrice: TotalPrice?,
  val priceToPay: TotalPrice?,
  val addonModalState: OverviewAddonModalState,
  val priceToRefund: TotalPrice?,
  val showRevertErrorDialog: Boolean,
  val newJourney: Journey?,
  val bookingPassengers: List<Passenger>,
) {
  // Only booking passengers that are still part of the new journey are considered.
  val shouldShowSpecialNeedWheelchairInformationCard: Boolean
    get() {
      // Passengers are matched by id, and a null new journey or one without passengers matches
      // nobody. For example, booking passengers A (wheelchair) and B with a new journey holding
      // only B give [B], so the result is false.
      val preexistingPassengers =
        bookingPassengers.filter { originalPassenger ->
          newJourney?.passengers?.any { newPassenger -> newPassenger.id == originalPassenger.id } == true
        }
      if (preexistingPassengers.isEmpty()) return false
      return preexistingPassengers.any { passenger -> passenger.specialNeed == SpecialNeed.WheelChair }
    }

  /**
   * A missing price counts as 0.0, so a null, zero or negative refund hides it, while 120.0 shows
   * it.
   */
  val shouldShowPriceToRefund: Boolean
    get() = (priceToRefund?.price?.price ?: 0.0) > 0.0
}

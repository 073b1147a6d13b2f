/*
 * Immutable screen state bundling a stored year card, the logged-in customer, activation state,
 * banner, alert and Resplus add-on flags; as a data class, changes are made through copy().
 */
package se.sj.android.features.yearcard

import se.sj.android.account.LoggedInCustomer
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.informationbanner.InformationBanner

data class UiState(
  val isLoading: Boolean,
  val yearCard: StoredYearCard?,
  val loggedInCustomer: LoggedInCustomer?,
  val ticketActivationState: TicketActivationState,
  val informationBanner: InformationBanner?,
  val isCardWithResplusAddon: Boolean?,
  val isExpiringAfterResplusAddonsStartDate: Boolean?,
  val isResplusAddonsFeatureEnabled: Boolean,
  val ticketActivationAlert: TicketActivationAlert?,
) {
  companion object {
    /**
     * Starting value: loading is on, activation is Init, the add-ons feature is off, and every
     * nullable field, including both Resplus flags, is null.
     */
    val Initial = UiState(
        isLoading = true,
        yearCard = null,
        loggedInCustomer = null,
        ticketActivationState = TicketActivationState.Init,
        informationBanner = null,
        isCardWithResplusAddon = null,
        isExpiringAfterResplusAddonsStartDate = null,
        isResplusAddonsFeatureEnabled = false,
        ticketActivationAlert = null,
    )
  }
}

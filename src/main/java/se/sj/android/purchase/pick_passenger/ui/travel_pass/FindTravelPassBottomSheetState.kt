/*
 * Holds what the find-travel-pass sheet shows: a Compose-observable card config, whether a fetch
 * is running, and any fetch error.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError

data class FindTravelPassBottomSheetState(
  val cardConfig: MutableState<CardConfig?>,
  val isFetchingTravelPass: Boolean,
  val travelPassFetchError: AddPassengerError.TravelPassError?,
) {
  /**
   * Shows/re-shows the bottom sheet with the given [cardConfig].
   */
  fun showSheet(cardConfig: CardConfig) {
    // Copies of this data class share one MutableState, so this write reaches every copy.
    this.cardConfig.value = cardConfig
  }
}

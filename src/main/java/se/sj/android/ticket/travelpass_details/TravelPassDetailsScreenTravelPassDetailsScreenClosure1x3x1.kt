package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Trip counter card for a pass with a limited number of trips, in the pass's card theme. Nothing
 * is drawn while the pass is not loaded.
 */
internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x1(
  private val state: TravelPassDetailsScreenState,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    val tripCounter = state.travelPass?.tripCounter ?: return
    TripsLeftIndicator(
      cardTheme = state.travelPassCardTheme,
      currentValue = tripCounter.currentValue,
      maximumValue = tripCounter.maximumValue,
      remainingTrips = tripCounter.remainingTripsCount ?: 0,
      isCardExpired = state.isExpired,
      isCardActive = state.isActive ?: true,
    )
  }
}

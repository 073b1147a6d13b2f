/*
 * Connects the cancelled price details view model to its screen. The route collects the view
 * model's UI state in a lifecycle-aware way and maps each state into screen state. It recomputes
 * that screen state only when the UI state changes.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui.CancelledPriceDetailsScreen
import se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui.CancelledPriceDetailsScreenState

@Composable
fun CancelledPriceDetailsRoute(
  viewModel: CancelledPriceDetailsViewModel,
  onNavigateUp: () -> Unit,
) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  CancelledPriceDetailsScreen(
    state = rememberCancelledPriceDetailsState(uiState),
    onNavigateUp = onNavigateUp,
  )
}

@Composable
fun rememberCancelledPriceDetailsState(uiState: CancelledPriceDetailsViewModel.UiState): CancelledPriceDetailsScreenState {
  // The key is uiState. Because UiState is a data class, an equal new state reuses the cached
  // screen state instead of rebuilding it.
  return remember(uiState, {
    val provisionallyCancelledJourney = uiState.provisionallyCancelledJourney
    // Throws IllegalStateException if the booking has no journey with status CHANGED. This screen
    // must only be reached for a booking that holds one.
    checkNotNull(provisionallyCancelledJourney)
    val passengers = uiState.passengers
    CancelledPriceDetailsScreenState(
      provisionallyCancelledJourney = provisionallyCancelledJourney,
      passengers = passengers,
      price = uiState.journeyToBeCancelledPrice,
      fee = provisionallyCancelledJourney.feeAmount,
    )
  })
}

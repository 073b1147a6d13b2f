/*
 * Collects the view model's UI state with lifecycle awareness and turns it into the ScreenState
 * the saved-cards screen draws. The remove and retry callbacks are taken from the current UI state
 * rather than from the view model itself.
 */
package se.sj.android.handle_saved_payment_cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel.PaymentCardsError
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel.UiState
import se.sj.android.handle_saved_payment_cards.ui.HandleSavedPaymentCardsScreen

@Composable internal fun HandleSavedPaymentCardsRoute(
  onNavigateUp: () -> Unit,
  viewModel: HandleSavedPaymentCardsViewModel,
) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  HandleSavedPaymentCardsScreen(
    state = rememberScreenState(uiState),
    onNavigateUp = onNavigateUp,
    onRemoveCard = uiState.onRemoveCard,
    onRetryFetchCards = uiState.onRetryFetchCards,
  )
}

/**
 * Recomputed only when uiState changes. A RemoveCardError becomes a dialog and a FetchCardsError
 * becomes a full-screen error; any other error shows neither. Null saved cards become an empty
 * list.
 */
@Composable internal fun rememberScreenState(uiState: UiState) = remember(uiState) {
  ScreenState(
    savedCards = uiState.savedCards.orEmpty(),
    isLoading = uiState.isLoading,
    errorDialog = uiState.error as? PaymentCardsError.RemoveCardError,
    fullScreenError = uiState.error as? PaymentCardsError.FetchCardsError,
  )
}

/*
 * Connects the year card activation view model to the shared travel pass activation screen. The
 * view model's UI state is collected in a lifecycle-aware way and turned into a screen state. That
 * screen state is rebuilt only when the UI state changes and is passed to the screen along with
 * the activate and move callbacks. Errors are split into two channels: listed year card errors
 * become plain activation exceptions or exceptions that carry extra data, and other year card
 * errors are dropped. A separate effect calls the activation callback once the card becomes
 * active.
 */
package se.sj.android.features.yearcard.activate.year_card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.features.yearcard.activate.ActivateCardException
import se.sj.android.features.yearcard.activate.ActivateCardType
import se.sj.android.features.yearcard.activate.ActivateTravelPassScreen
import se.sj.android.features.yearcard.activate.ActivateTravelPassScreenState
import se.sj.android.sjmg.api.YearCardException

@Composable
fun ActivateYearCardRoute(
  viewModel: ActivateYearCardViewModel,
  onNavigateUp: () -> Unit,
  onCardActivated: (isInitialActivation: Boolean) -> Unit,
) {
  // Collection pauses while the lifecycle is below started, so the screen shows the last state it
  // received until collection resumes.
  val state by viewModel.uiState.collectAsStateWithLifecycle()

  ActivateTravelPassScreen(
    screenState = rememberScreenState(state),
    onBack = onNavigateUp,
    onActivateQuarantineCard = viewModel::activateCard,
    onMoveAndActivateCard = viewModel::moveCard,
  )

  OnTravelPassActivatedEffect(state.isYearCardActive, state.isInitialActivation, onCardActivated)
}

@Composable
fun OnTravelPassActivatedEffect(
  isCardActive: Boolean,
  isInitialActivation: Boolean,
  onCardActivated: (isInitialActivation: Boolean) -> Unit,
) {
  // rememberUpdatedState lets the running effect call the newest callback, so a new lambda alone
  // does not restart the effect.
  val currentOnCardActivated by rememberUpdatedState(onCardActivated)

  // The effect restarts only when either flag changes, so the callback fires once per change while
  // the card is active. For example, going from false to true calls it once, and recompositions
  // with the same values do not call it again.
  LaunchedEffect(isCardActive, isInitialActivation) {
    if (isCardActive) {
      currentOnCardActivated(isInitialActivation)
    }
  }
}

@Composable
private fun rememberScreenState(state: ActivateYearCardViewModel.UiState): ActivateTravelPassScreenState =
  remember(state) {
    ActivateTravelPassScreenState(
      activatingCard = state.isActivatingYearCard,
      cardIsActive = state.isYearCardActive,
      activateCardException = state.activateYearCardError.asException(),
      handledActivateCardException = state.activateYearCardError.asHandledException(),
      quarantineInfoIntervalInHours = state.quarantineInfoIntervalHours,
      loading = state.isLoading,
      cardType = ActivateCardType.YearCard,
    )
  }

// Year card errors that carry extra data for the screen; everything else maps to null.
private fun ActivateYearCardViewModel.ActivateYearCardError.asHandledException(): ActivateCardException? =
  when (val exception = exception) {
    is YearCardException.CardMaxMovesReached -> ActivateCardException.MaxMovesReached()
    is YearCardException.CardIsLockedToAnotherDevice ->
      ActivateCardException.IsLockedToAnotherDeviceException(exception.lockedUntilTime)
    is YearCardException.CardOtherDeviceMoveNotAllowedByFlag ->
      ActivateCardException.OtherDeviceMoveNotAllowedByFlag(exception.travelPassId)
    else -> null
  }

/**
 * Loading is shown only while both the travel pass and the year card are loading. If the travel
 * pass has loaded but the year card is still loading, this gives false. It is also true once the
 * card is active.
 */
private val ActivateYearCardViewModel.UiState.isLoading: Boolean
  get() {
    val travelPassLoading = travelPass is ActivateYearCardViewModel.TravelPassState.Loading
    val yearCardLoading = yearCard is ActivateYearCardViewModel.YearCardState.Loading
    return (travelPassLoading && yearCardLoading) || isYearCardActive
  }

// Known year card errors become activation errors, other year card errors are dropped
// and any non year card exception is passed through.
private fun ActivateYearCardViewModel.ActivateYearCardError.asException(): Exception? {
  // The safe cast gives null for a non year card exception or for no error, so those cases fall to
  // the else branch.
  return when (exception as? YearCardException) {
    YearCardException.CardNotFound -> ActivateCardException.NotFound
    YearCardException.CardNotActive -> ActivateCardException.NotActive
    YearCardException.CardNotValidYet -> ActivateCardException.NotValidYet
    YearCardException.CardIsExpired -> ActivateCardException.IsExpired
    else -> if (this.exception is YearCardException) null else this.exception
  }
}

/**
 * The None case carries no exception, so both error converters return null for it and the screen
 * gets no error.
 */
private val ActivateYearCardViewModel.ActivateYearCardError.exception: Exception?
  get() = when (this) {
    is ActivateYearCardViewModel.ActivateYearCardError.Error -> exception
    ActivateYearCardViewModel.ActivateYearCardError.None -> null
  }

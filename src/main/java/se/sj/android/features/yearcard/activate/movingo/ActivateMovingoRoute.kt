/*
 * Connects the Movingo activation view model to the shared travel pass activation screen. The
 * route collects the model's UiState in a lifecycle-aware way and turns it into a remembered
 * screen state. It forwards the activate and move-and-activate actions to the model. A separate
 * effect reports activation to the caller, with a flag for whether it is the first activation.
 * Private helpers derive the active, loading and initial flags from barcode states, and split
 * model errors into exceptions shown directly and handled exceptions that carry extra data.
 */
package se.sj.android.features.yearcard.activate.movingo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.sj.android.features.yearcard.activate.ActivateCardException
import se.sj.android.features.yearcard.activate.ActivateCardType
import se.sj.android.features.yearcard.activate.ActivateTravelPassScreen
import se.sj.android.features.yearcard.activate.ActivateTravelPassScreenState
import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel.ActivateMovingoError
import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel.MovingoBarcodeState
import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel.UiState
import se.sj.android.features.yearcard.activate.year_card.OnTravelPassActivatedEffect
import se.sj.android.ticket.shared.travelpass.MovingoException
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassInactive
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassIsExpired
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassIsLockedToAnotherDeviceException
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassMaxMovesReached
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassNotFound
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassNotValidYet
import se.sj.android.ticket.shared.travelpass.MovingoException.TravelPassOtherDeviceMoveNotAllowedByFlag

@Composable
fun ActivateMovingoRoute(
  model: ActivateMovingoViewModel = hiltViewModel(),
  onNavigateUp: () -> Unit,
  onCardActivated: (initialActivation: Boolean) -> Unit,
) {
  // Collection pauses while the lifecycle is below the started state, so the screen only reacts to
  // states emitted while it is visible.
  val state by model.uiState.collectAsStateWithLifecycle()
  ActivateTravelPassScreen(
    screenState = rememberScreenState(state),
    onBack = onNavigateUp,
    onActivateQuarantineCard = model::activate,
    onMoveAndActivateCard = model::moveAndActivate,
  )
  // Given the same active flag the screen sees, plus whether no barcode was stored before this
  // activation.
  OnTravelPassActivatedEffect(
    isCardActive = state.isCardActive(),
    isInitialActivation = state.isInitialActivation(),
    onCardActivated = onCardActivated,
  )
}

/**
 * Keyed on the whole UiState, so a new screen state is built only when the state is unequal to the
 * previous one.
 */
@Composable
private fun rememberScreenState(state: UiState) = remember(state) {
  ActivateTravelPassScreenState(
    activatingCard = state.isActivatingCard,
    cardIsActive = state.isCardActive(),
    activateCardException = state.activateCardError.asException(),
    handledActivateCardException = state.activateCardError.asHandledException(),
    quarantineInfoIntervalInHours = state.quarantineInfoIntervalHours,
    loading = state.isLoading(),
    cardType = ActivateCardType.Movingo,
  )
}

private fun UiState.isCardActive() = barcode is MovingoBarcodeState.Success

/**
 * Also true once the barcode is Success, so an active card counts as loading as well as active.
 */
private fun UiState.isLoading() = barcode is MovingoBarcodeState.Loading || isCardActive()

/**
 * Loading or Success in previouslyStoredBarcode both mean this is not an initial activation.
 */
private fun UiState.isInitialActivation() = previouslyStoredBarcode is MovingoBarcodeState.NotFound

/**
 * The specific subtypes must come before the general MovingoException branch. Any other
 * MovingoException, such as those handled by asHandledException, gives null here. Exceptions that
 * are not Movingo ones pass through unchanged.
 */
private fun ActivateMovingoError.asException(): Exception? = when (val exception = getException()) {
  is TravelPassInactive -> ActivateCardException.NotActive
  is TravelPassNotFound -> ActivateCardException.NotFound
  is TravelPassNotValidYet -> ActivateCardException.NotValidYet
  is TravelPassIsExpired -> ActivateCardException.IsExpired
  is MovingoException -> null
  else -> exception
}

/**
 * Only these three subtypes produce a handled exception, bringing along the lock end time or the
 * travel pass id. Everything else, including None, gives null.
 */
private fun ActivateMovingoError.asHandledException(): ActivateCardException? =
  when (val exception = getException()) {
    is TravelPassMaxMovesReached -> ActivateCardException.MaxMovesReached()
    is TravelPassIsLockedToAnotherDeviceException -> ActivateCardException.IsLockedToAnotherDeviceException(exception.lockedUntilTime)
    is TravelPassOtherDeviceMoveNotAllowedByFlag -> ActivateCardException.OtherDeviceMoveNotAllowedByFlag(exception.travelPassId)
    else -> null
  }

private fun ActivateMovingoError.getException(): Exception? = when (this) {
  is ActivateMovingoError.Error -> this.exception
  // None carries no exception, so both mappings give null for it.
  ActivateMovingoError.None -> null
}

/*
 * Turns a SearchViewModel.UiState into a journey-search screen built with Compose.
 * rememberSearchJourneyState first maps the UI state into a SearchJourneyScreenState: it builds
 * origin and destination pickers, numbers the passenger items and turns any exception into an
 * error dialog state. SearchJourneyScreen then places that state inside a modal bottom sheet of
 * saved passengers, which wraps a lazy scaffold with a top bar, a bottom bar, a dialog and the
 * main content. The sheet state and the delete-confirmation flag are created once here and shared
 * between the sheet content and the scaffold. HideBottomSheetEffect closes the sheet whenever the
 * saved-passenger state stops reporting isNotEmpty.
 */
package se.sj.android.purchase.search

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PickStationDirection
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.PickStationItemState
import se.sj.android.purchase.common.util.asGenericErrorDialog
import se.sj.android.purchase.search.ui.PassengerItemState
import se.sj.android.purchase.search.ui.SavePassengersBottomSheetContent
import se.sj.android.purchase.search.ui.SavePassengersBottomSheetContentState
import se.sj.android.search.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Holds no state of its own beyond the sheet and the dialog flag, and every user action leaves
 * through a callback. onAddSelectedPassengers and onValidateDeleteSelectedPassengers return a
 * Boolean, which is handed to the sheet handlers built below.
 */
@Composable
fun SearchJourneyScreen(
  state: SearchJourneyScreenState,
  onSearch: () -> Unit,
  onDismissDialog: () -> Unit,
  onFinish: () -> Unit,
  onPickStation: (PickStationDirection) -> Unit,
  onPickCorporateAgreement: () -> Unit,
  onEditPassenger: (String, Int) -> Unit,
  onSelectTravelPass: (String, TravelPassInstance?) -> Unit,
  onAddPassenger: () -> Unit,
  onSelectSavedPassenger: (passenger: Passenger) -> Unit,
  onAddSelectedPassengers: () -> Boolean,
  onConfirmDeleteSelectedPassengers: () -> Unit,
  onValidateDeleteSelectedPassengers: () -> Boolean,
  onSearchTravelPass: () -> Unit,
) {
  // The sheet state's show and hide are suspend functions, so the handlers that receive sheetState
  // also get this scope. Compose cancels the scope when the screen leaves composition.
  val coroutineScope = rememberCoroutineScope()
  // The sheet starts hidden, and with skipHalfExpanded it moves only between Hidden and Expanded,
  // never stopping halfway.
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
  // The delete handler inside the sheet and the dialog content of the scaffold share this flag. It
  // is kept with remember rather than rememberSaveable, so it survives recomposition but not
  // recreation of the activity.
  val isConfirmDeletePassengerDialogOpen = remember { mutableStateOf(false) }

  SJModalBottomSheetLayout(
    sheetState = sheetState,
    sheetContent = {
      SavePassengersBottomSheetContent(
        savePassengerScreenState = state.savedPassengersState,
        onSelectSavedPassenger = onSelectSavedPassenger,
        onAddSelectedPassengers = SearchScreenSearchJourneyScreenClosure1x1(
          coroutineScope,
          onAddSelectedPassengers,
          sheetState,
        ),
        onDeleteSelectedPassengers = remember(onValidateDeleteSelectedPassengers, isConfirmDeletePassengerDialogOpen) {
          // This handler is kept across recompositions and rebuilt only when the validation
          // callback or the flag holder changes. The other sheet handlers are rebuilt on every
          // recomposition.
          SearchScreenSearchJourneyScreenClosure1x2x1(
            onValidateDeleteSelectedPassengers,
            isConfirmDeletePassengerDialogOpen,
          )
        },
        onShowAddPassenger = SearchScreenSearchJourneyScreenClosure1x3(
          coroutineScope,
          sheetState,
          onAddPassenger,
        ),
      )
    },
  ) {
    // The main content gets the same coroutineScope and sheetState as the sheet content, so both
    // sides act on one sheet. isLoading is passed straight through from the screen state.
    SJLazyScaffold(
      modifier = Modifier.fillMaxSize(),
      topBarContent = SearchScreenSearchJourneyScreenClosure2x3(
        onFinish,
        onSearchTravelPass,
      ),
      bottomBarContent = SearchScreenSearchJourneyScreenClosure2x4(
        state,
        onSearch,
      ),
      isLoading = state.isLoading,
      // An error dialog takes precedence over the delete confirmation dialog
      dialogContent = state.error?.let { error ->
        SearchScreenSearchJourneyScreenClosure2x1x1(
          error,
          onDismissDialog,
        )
      } ?: SearchScreenSearchJourneyScreenClosure2x2(
        isConfirmDeletePassengerDialogOpen,
        state,
        onConfirmDeleteSelectedPassengers,
      ),
      scaffoldContent = SearchScreenSearchJourneyScreenClosure2x5(
        state,
        onPickStation,
        onEditPassenger,
        onSelectTravelPass,
        coroutineScope,
        onAddPassenger,
        sheetState,
        onPickCorporateAgreement,
      ),
    )
  }
  // The key is the Boolean itself, so the effect restarts only when the value flips. For example,
  // removing the last saved passenger makes isNotEmpty false, shouldHide becomes true, and the
  // sheet is hidden. When the value flips back to false, the effect relaunches but does nothing.
  HideBottomSheetEffect(
    shouldHide = !state.savedPassengersState.isNotEmpty,
    sheetState = sheetState,
  )
}

@Composable
private fun HideBottomSheetEffect(shouldHide: Boolean, sheetState: ModalBottomSheetState,) {
  // If shouldHide changes while hide is still animating, LaunchedEffect cancels the running
  // coroutine before it starts a new one.
  LaunchedEffect(shouldHide) {
    if (shouldHide) {
      sheetState.hide()
    }
  }
}

@Composable
fun TravellersHeader(modifier: Modifier = Modifier) {
  Text(
    modifier = modifier.semantics(properties = SearchScreenTravellersHeaderClosure),
    text = stringResource(R.string.purchase_search_travellersTitle_label),
    style = MaterialTheme.typography.headlineSmall,
  )
}

@Composable
fun AddTravellerButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
  SJSecondaryActionButton(
    modifier = modifier,
    onClick = onClick,
    text = stringResource(R.string.purchase_search_addTraveller_action),
  )
}

/**
 * The caller decides whether the button is enabled, so any check on the search inputs happens
 * outside this function.
 */
@Composable
fun ContinueButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
  SJPrimaryActionButton(
    modifier = modifier,
    onClick = onClick,
    text = stringResource(R.string.purchase_search_findOutboundJourney_action),
    enabled = enabled,
  )
}

/**
 * The screen state is rebuilt only when uiState or resources differ; otherwise the remembered
 * mapping is reused. resources defaults to the current context, so error texts resolve against the
 * active configuration.
 */
@Composable
fun rememberSearchJourneyState(
  uiState: SearchViewModel.UiState,
  resources: Resources = LocalContext.current.resources,
): SearchJourneyScreenState = remember(uiState, resources) {
  SearchJourneyScreenState(
    isLoading = uiState.isLoading,
    pickOriginStateHolder = uiState.getPickOriginState(),
    pickDestinationStateHolder = uiState.getPickDestinationStateHolder(),
    passengerItemStates = uiState.passengers.asPassengerItems(),
    savedPassengersState = SavePassengersBottomSheetContentState(
      signedInPassenger = uiState.storedPassengersState.signedInPassenger,
      storedPassengers = uiState.storedPassengersState.storedPassengers,
      selectedPassengerIds = uiState.storedPassengersState.selectedPassengerIds,
    ),
    corporateAgreementStateHolder = uiState.corporateAgreement?.asCorporateAgreementItemState(),
    error = uiState.exception?.asErrorDialogState(resources),
  )
}

/**
 * stationName stays null while no origin has been picked.
 */
private fun SearchViewModel.UiState.getPickOriginState(): PickStationItemState =
  PickStationItemState(stationName = origin?.name, direction = PickStationDirection.Origin)

/**
 * stationName stays null while no destination has been picked.
 */
private fun SearchViewModel.UiState.getPickDestinationStateHolder(): PickStationItemState =
  PickStationItemState(stationName = destination?.name, direction = PickStationDirection.Destination)

/**
 * passengerOrderIndex counts from one, so the first passenger (index 0) gets 1. The positional
 * flag is true only when shouldEarnPoints is set and a card is present; a passenger with the flag
 * but no card gets false. isFetchingPassenger comes from the enclosing PassengersState, so every
 * item carries the same value.
 */
private fun SearchViewModel.PassengersState.asPassengerItems(): List<PassengerItemState> {
  return passengers.mapIndexed { index, passenger ->
    PassengerItemState(
      personId = passenger.id,
      name = passenger.name,
      passengerType = passenger.passengerCategory.categoryType,
      passengerAge = passenger.passengerCategory.age,
      passenger.shouldEarnPoints && passenger.card != null,
      specialNeed = passenger.specialNeed,
      passengerOrderIndex = index + 1,
      travelPassInstance = passenger.travelPass,
      availableTravelPasses = passenger.availableTravelPasses,
      isFetchingPassenger = isFetchingPassenger,
    )
  }
}

private fun SearchViewModel.CorporateAgreementState.asCorporateAgreementItemState(): CorporateAgreementItemState =
  CorporateAgreementItemState(selectedCorporateAgreement = selectedCorporateAgreement)

/**
 * Branches are tested from top to bottom and the first matching type wins. An
 * IllegalStateException shows its localizedMessage, which may be null, as the description. The
 * SearchViewModel exceptions map to fixed title and description strings, and every other exception
 * falls through to asGenericErrorDialog.
 */
private fun Exception.asErrorDialogState(resources: Resources): ErrorDialogState =
  when (this) {
    is IllegalStateException -> ErrorDialogState(
      title = resources.getString(R.string.purchase_search_errorIllegalStateTitle_label),
      description = localizedMessage,
    )

    is SearchViewModel.InvalidPassengersSizeException -> ErrorDialogState(
      title = resources.getString(R.string.purchase_search_addTraveller_maxLimitError_title),
      description = resources.getString(R.string.purchase_search_addTraveller_maxLimitError_description),
    )

    is SearchViewModel.MissingPassengersException -> ErrorDialogState(
      title = resources.getString(R.string.purchase_search_missingTravellersError_title),
      description = resources.getString(R.string.purchase_search_missingTravellersError_description),
    )

    is SearchViewModel.NoSelectedPassengersException -> ErrorDialogState(
      title = resources.getString(R.string.purchase_search_addTraveller_noSelectedError_title),
      description = resources.getString(R.string.purchase_search_addTraveller_noSelectedError_description),
    )

    is SearchViewModel.CustomerNameNotMatchingTravelPassException -> ErrorDialogState(
      title = resources.getString(R.string.purchase_addTravelPass_customerNotMatchingAlertTitle),
      description = resources.getString(R.string.purchase_addTravelPass_customerNotMatchingAlertMessage),
    )

    else -> asGenericErrorDialog(resources)
  }

/**
 * Uses no-op callbacks, and both Boolean callbacks return false, so the preview renders only the
 * layout for the state returned by preview().
 */
@Preview(showBackground = true)
@Composable
private fun SearchScreenPreview() {
  SJPreview {
    Column {
      SearchJourneyScreen(
        state = preview(),
        onFinish = {},
        onSearch = {},
        onDismissDialog = {},
        onPickStation = { _, -> },
        onPickCorporateAgreement = {},
        onEditPassenger = { _, _, -> },
        onSelectTravelPass = { _, _ -> },
        onAddPassenger = {},
        onSelectSavedPassenger = {},
        onAddSelectedPassengers = { false },
        onConfirmDeleteSelectedPassengers = {},
        onValidateDeleteSelectedPassengers = { false },
        onSearchTravelPass = {},
      )
    }
  }
}

/*
 * Builds the journey-search screen in Compose as a lazy scaffold, with one of three modal bottom
 * sheets drawn alongside it. The scaffold lists the stations item, the travellers, the promo codes
 * and an optional corporate agreement. rememberSearchJourneyState turns the view model's UiState
 * into the SearchJourneyScreenState that SearchJourneyScreen reads, numbering passengers and
 * mapping exceptions to dialog texts. User actions leave the screen only through callback
 * parameters. The screen itself owns only which sheet is visible, the sheet's animation state and
 * the delete-confirmation flag. Most sheet exits hide the sheet in a coroutine first and set the
 * visible sheet back to None when that job completes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.search

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import se.sj.android.fagus.analytics.logging.LogBottomSheetExpandedEffect
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.common.ui.ChildInLapInfoBottomSheet
import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.RoutePicker
import se.sj.android.purchase.common.ui.RoutePickerState
import se.sj.android.purchase.search.SearchViewModel.ChildrenCantHaveChildInLapException
import se.sj.android.purchase.search.SearchViewModel.ChildrenCantRideAloneException
import se.sj.android.purchase.search.SearchViewModel.CorporateAgreementState
import se.sj.android.purchase.search.SearchViewModel.CustomerNameNotMatchingTravelPassException
import se.sj.android.purchase.search.SearchViewModel.InactiveTravelPassException
import se.sj.android.purchase.search.SearchViewModel.InvalidPassengersSizeException
import se.sj.android.purchase.search.SearchViewModel.MissingDestinationStationException
import se.sj.android.purchase.search.SearchViewModel.MissingOriginStationException
import se.sj.android.purchase.search.SearchViewModel.MissingPassengersException
import se.sj.android.purchase.search.SearchViewModel.NoAdultsInTripWithChildrenInLapException
import se.sj.android.purchase.search.SearchViewModel.NoSelectedPassengersException
import se.sj.android.purchase.search.SearchViewModel.NotEnoughAdultsForChildInLapException
import se.sj.android.purchase.search.SearchViewModel.PassengersState
import se.sj.android.purchase.search.SearchViewModel.PromoCodeException
import se.sj.android.purchase.search.SearchViewModel.PromoCodeException.PromoCodeNotFoundException
import se.sj.android.purchase.search.SearchViewModel.PromoCodeException.PromoCodeNotValidForSelectedPassengersException
import se.sj.android.purchase.search.SearchViewModel.QueueFairErrorException
import se.sj.android.purchase.search.SearchViewModel.QueueFairNoInternetException
import se.sj.android.purchase.search.SearchViewModel.SameOriginAndDestinationStationException
import se.sj.android.purchase.search.SearchViewModel.UiState
import se.sj.android.purchase.search.SearchViewModel.WheelchairAndPetInSameBookingException
import se.sj.android.purchase.search.ui.PassengerItemState
import se.sj.android.purchase.search.ui.PromoCodeBottomSheet
import se.sj.android.purchase.search.ui.PromoCodeBottomSheetContentState
import se.sj.android.purchase.search.ui.SavePassengersBottomSheetContentState
import se.sj.android.purchase.search.ui.SavedPassengersBottomSheet
import se.sj.android.search.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Renders everything from an already mapped SearchJourneyScreenState and forwards every action to
 * a callback. The sheet block and the closing effect run around the scaffold, and all of them
 * share the same sheet state and the same enum.
 */
@Composable
@Suppress("LongParameterList")
fun SearchJourneyScreen(
    state: SearchJourneyScreenState,
    onSearch: () -> Unit,
    onDismissDialog: () -> Unit,
    onNavigateUp: () -> Unit,
    onPickStation: (type: StationType, isLongValueVisible: Boolean) -> Unit,
    onPickCorporateAgreement: () -> Unit,
    onEditPassenger: (String, kotlin.Int) -> Unit,
    onSelectTravelPass: (travellerId: String, pass: TravelPassInstance?) -> Unit,
    onAddPassenger: () -> Unit,
    onSelectSavedPassenger: (Passenger) -> Unit,
    onAddSelectedPassengers: suspend () -> Boolean,
    onConfirmDeleteSelectedPassengers: () -> Unit,
    onValidateDeleteSelectedPassengers: () -> Boolean,
    onSearchTravelPass: () -> Unit,
    onToggleChildInLap: (isChild: Boolean, id: String) -> Unit,
    onAddPromoCodeClicked: (String) -> Unit,
    onRemovePromoCode: (String) -> Unit,
) {
    // The scope is tied to this composition. Sheet hide() is a suspend call and cannot run
    // directly inside a click lambda, so each close handler launches it here.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet straight to full height with no half-open stop.
    // One state object serves all three sheets, which works because at most one sheet is composed
    // at a time.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Saved across recreation. The holder itself, not its value, is handed to the delete handler
    // and to the dialog closure, so both work on the same flag.
    val isConfirmDeletePassengerDialogOpen = rememberSaveable { mutableStateOf(false) }

    // The holder is kept apart from the delegated var below because the list closures receive the
    // holder itself. Their writes then update the same state this function reads. Being an enum,
    // the value survives recreation via rememberSaveable.
    val currentVisibleBottomSheetState = rememberSaveable { mutableStateOf(SearchJourneyBottomSheet.None) }
    var currentVisibleBottomSheet by currentVisibleBottomSheetState

    // While the saved-passenger sheet is selected, the flag is true and the expansion is logged.
    // The flag turns false again once the enum goes back to None.
    LogAddSavedPassengerEffect(currentVisibleBottomSheet == SearchJourneyBottomSheet.AddSavedPassenger)

    // Only the sheet matching the enum is composed, and None composes nothing. Changing the enum
    // removes one sheet from composition and adds the next.
    when (currentVisibleBottomSheet) {
        SearchJourneyBottomSheet.AddSavedPassenger -> {
            // The sheet is hidden only when onAddSelectedPassengers returns true, but
            // invokeOnCompletion resets the enum either way. So a false result removes the sheet
            // from composition without the hide animation.
            val onAddSelectedPassengersAndClose: () -> Unit = {
                coroutineScope.launch {
                    if (onAddSelectedPassengers()) {
                        bottomSheetState.hide()
                    }
                }.invokeOnCompletion { currentVisibleBottomSheet = SearchJourneyBottomSheet.None }
            }
            // This lambda is rebuilt only when the validator or the holder changes. Unlike its
            // neighbours it needs no coroutine. A false from validation leaves the flag unchanged,
            // so no confirmation dialog appears.
            val onDeleteSelectedClicked = remember(onValidateDeleteSelectedPassengers, isConfirmDeletePassengerDialogOpen) {
                {
                    if (onValidateDeleteSelectedPassengers()) {
                        isConfirmDeletePassengerDialogOpen.value = true
                    }
                }
            }
            // onAddPassenger runs only after the hide animation finishes. If hide() is cancelled,
            // the CancellationException skips onAddPassenger, but the completion handler still
            // resets the enum.
            val onAddPassengerAndClose: () -> Unit = {
                coroutineScope.launch {
                    bottomSheetState.hide()
                    onAddPassenger()
                }.invokeOnCompletion { currentVisibleBottomSheet = SearchJourneyBottomSheet.None }
            }
            // Plain dismissal: hide, then reset, with no other action.
            val onDismissSavedPassengersSheet: () -> Unit = {
                coroutineScope.launch {
                    bottomSheetState.hide()
                }.invokeOnCompletion { currentVisibleBottomSheet = SearchJourneyBottomSheet.None }
            }

            // The sheet gets the wrapped handlers, so add, delete and new-passenger also manage
            // the sheet as set up above. onSelect is passed through unchanged and leaves the enum
            // as it is, so selecting keeps the sheet composed.
            SavedPassengersBottomSheet(
                state = state.savedPassengersState,
                sheetState = bottomSheetState,
                onSelect = onSelectSavedPassenger,
                onAddSelectedPassengers = onAddSelectedPassengersAndClose,
                onDeleteSelectedPassengers = onDeleteSelectedClicked,
                onAddNewPassenger = onAddPassengerAndClose,
                onDismissRequest = onDismissSavedPassengersSheet,
            )
        }

        // Information-only sheet whose one exit is the same hide-then-reset pattern.
        SearchJourneyBottomSheet.ChildInLapInfo -> {
            ChildInLapInfoBottomSheet(
                sheetState = bottomSheetState,
                onDismissRequest = {
                    coroutineScope.launch { bottomSheetState.hide() }
                        .invokeOnCompletion { currentVisibleBottomSheet = SearchJourneyBottomSheet.None }
                },
            )
        }

        // Adding a code goes straight to the callback and does not close the sheet here. Closing
        // after a code is added is left to OnPromoCodeAddedEffect at the bottom of this function.
        SearchJourneyBottomSheet.AddPromoCode -> {
            PromoCodeBottomSheet(
                state = state.promoCodeState,
                sheetState = bottomSheetState,
                onDismissRequest = {
                    coroutineScope.launch { bottomSheetState.hide() }
                        .invokeOnCompletion { currentVisibleBottomSheet = SearchJourneyBottomSheet.None }
                },
                onAddCodeClicked = onAddPromoCodeClicked,
            )
        }

        // With no sheet selected, the scaffold is the only content.
        SearchJourneyBottomSheet.None -> Unit
    }

    // The toolbar and call-to-action slots come from closures built with just the callbacks they
    // need. The content lambda declares items in display order: the stations item, the heading,
    // passenger rows, the add-passenger item, promo codes, and the agreement only when present.
    SJLazyScaffold(
        modifier = Modifier.fillMaxSize(),
        toolbar = SearchJourneyScreenSearchJourneyScreenClosure7x3(onNavigateUp, onSearchTravelPass),
        cta = SearchJourneyScreenSearchJourneyScreenClosure7x4(state, onSearch),
        isLoading = state.isLoading,
        // An error takes the dialog slot before the delete confirmation.
        dialog = state.error?.let { error -> SearchJourneyScreenSearchJourneyScreenClosure7x1x1(error, onDismissDialog) }
            ?: SearchJourneyScreenSearchJourneyScreenClosure7x2(
                isConfirmDeletePassengerDialogOpen,
                state,
                onConfirmDeleteSelectedPassengers,
            ),
    ) {
        // The first item receives the whole state and onPickStation. It is the only place in this
        // list where station picking is wired.
        item(content = SearchJourneyScreenSearchJourneyScreenClosure7x5x1(state, onPickStation))

        // Fixed heading with 24dp above and 8dp below, separating the stations item from the
        // passenger rows.
        item {
            TravellersHeader(modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
        }

        val passengers = state.passengers
        // Passengers are keyed by their id, so each id must be unique within the list.
        val key: (Int, Any?) -> Any = { _, passenger -> (passenger as PassengerItemState).id }
        // This has the same shape as itemsIndexed, built with explicit count, key, contentType and
        // content closures. Keys let each row's remembered state follow its passenger. For
        // example, removing the first of three passengers keeps the former second row's state with
        // that passenger, now numbered 1. The content closure is handed the sheet holder along
        // with the travel-pass and child-in-lap callbacks.
        items(
            count = passengers.size,
            key = SearchJourneyScreenSearchJourneyScreenInvokeLambdaInlinedItemsIndexedDefaultClosure7x7x1(key, passengers),
            contentType = SearchJourneyScreenSearchJourneyScreenInvokeLambdaInlinedItemsIndexedDefaultClosure7x7x2(passengers),
            itemContent = SearchJourneyScreenSearchJourneyScreenInvokeLambdaInlinedItemsIndexedDefaultClosure7x7x3(
                passengers,
                onEditPassenger,
                onToggleChildInLap,
                currentVisibleBottomSheetState,
                onSelectTravelPass,
            ),
        )

        // This item gets the sheet holder alongside onAddPassenger and the state.
        item(content = SearchJourneyScreenSearchJourneyScreenClosure7x5x4(state, onAddPassenger, currentVisibleBottomSheetState))

        // Receives the sheet holder and onRemovePromoCode. The promo sheet above appears only when
        // the holder is set to AddPromoCode.
        item(content = SearchJourneyScreenSearchJourneyScreenClosure7x5x5(state, currentVisibleBottomSheetState, onRemovePromoCode))

        // The item is declared only for a non-null agreement, so without one the list has one
        // fewer item.
        state.corporateAgreementState?.let { corporateAgreement ->
            item(content = SearchJourneyScreenSearchJourneyScreenClosure7x5x6x1(corporateAgreement, onPickCorporateAgreement))
        }
    }

    // Runs whenever addedPromoCodes changes by equality, including on first composition and when a
    // code is removed; each run hides the shared sheet. Here the enum is reset inside the
    // coroutine after hide() returns. A cancelled hide therefore leaves the enum unchanged, unlike
    // the invokeOnCompletion paths above.
    OnPromoCodeAddedEffect(state.addedPromoCodes, {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentVisibleBottomSheet = SearchJourneyBottomSheet.None
        }
    })
}

/**
 * Heading, then each added code preceded by a divider, then the add action framed by dividers.
 * With two codes the order is divider, code, divider, code, divider, add, divider: four dividers,
 * always two more than the code count.
 */
@Composable
internal fun PromoCodeSection(
    modifier: Modifier = Modifier,
    codes: List<String>,
    onAddPromoCode: () -> Unit,
    onRemovePromoCode: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_searchConfigurationScreen_promotionCodeTitle),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Rows follow list order. Two equal strings give two identical rows whose remove buttons
        // pass the same value.
        codes.forEach { code ->
            HorizontalDivider()
            AddedPromoCode(
                code = code,
                onRemovePromoCode = onRemovePromoCode,
            )
        }
        HorizontalDivider()
        AddPromoCodeAction(
            onClick = onAddPromoCode,
        )
        HorizontalDivider()
    }
}

/**
 * LaunchedEffect restarts when the key list is not equal to the previous one, cancelling any run
 * still in progress. The callback therefore fires once when entering composition and once per
 * distinct list after that. It uses the lambda captured by the composition that started the
 * effect; newer lambdas passed in later compositions are not picked up.
 */
@Composable
fun OnPromoCodeAddedEffect(promoCodes: List<String>, callback: () -> Unit) {
    LaunchedEffect(promoCodes) {
        callback()
    }
}

/**
 * Row layout: check icon, code text, then a flexible gap that pushes the close icon to the end.
 */
@Composable
private fun AddedPromoCode(
    modifier: Modifier = Modifier,
    code: String,
    onRemovePromoCode: (String) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon with a null description, so accessibility services skip it.
        Icon(imageVector = Icons.Rounded.Check, contentDescription = null, tint = SJPalette.leaf.color())

        Spacer(Modifier.width(12.dp))

        Text(
            text = code,
            style = MaterialTheme.typography.bodyLarge,
        )

        // weight(1f) takes all remaining width, so the close icon stays at the right edge whatever
        // the code's length.
        Spacer(Modifier.weight(1f))

        // Given to clickable as onClickLabel, which accessibility services announce as the action
        // name. The close icon itself has no description.
        val removePromoCodeActionLabel = stringResource(id = R.string.android_purchase_searchScreen_removePromoCode_voice)

        // Passes this row's own code string, so the callback receives the code to remove.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            modifier = Modifier.clickable(
                onClickLabel = removePromoCodeActionLabel,
                onClick = { onRemovePromoCode(code) },
            ),
        )
    }
}

/**
 * One tappable row with a plus icon and a label. The whole row, not just the icon, triggers
 * onClick.
 */
@Composable
private fun AddPromoCodeAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val addPromoCodeActionLabel = stringResource(id = R.string.android_purchase_searchScreen_addPromoCode_voice)
    // clickable comes before padding in the chain, so the touch target includes the 12dp vertical
    // padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClickLabel = addPromoCodeActionLabel,
                onClick = onClick,
            )
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = null,
        )

        Spacer(Modifier.width(12.dp))

        Text(
            text = stringResource(R.string.purchase_searchConfigurationScreen_usePromotionCodeActionLabel),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Logs under the fixed event name "book_add_traveller", tracking the expanded flag passed in.
 */
@Composable
private fun LogAddSavedPassengerEffect(expanded: Boolean) {
    LogBottomSheetExpandedEffect("book_add_traveller", expanded)
}

/**
 * Shared heading style for the travellers section, used by the screen with its own padding.
 */
@Composable
fun TravellersHeader(modifier: Modifier = Modifier) {
    HeadingText(
        modifier = modifier,
        text = stringResource(R.string.purchase_searchConfiguration_travellerTitle),
        style = MaterialTheme.typography.headlineSmall,
    )
}

/**
 * Full-width secondary button whose click is passed straight to onClick.
 */
@Composable
fun AddTravellerButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    SJSecondaryActionButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.purchase_searchConfigurationScreen_addTravellerAction),
    )
}

/**
 * Full-width primary button. enabled is passed through, and a disabled button ignores taps.
 */
@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SJPrimaryActionButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.purchase_searchConfigurationScreen_searchJourneyAction),
        enabled = enabled,
    )
}

/**
 * The mapping reruns only when uiState or resources differ by equality. Otherwise the same
 * screen-state object is returned, so recompositions for other reasons redo no string lookups or
 * list mapping.
 */
@Composable
fun rememberSearchJourneyState(
    uiState: UiState,
    resources: Resources = LocalContext.current.resources,
): SearchJourneyScreenState = remember(uiState, resources) {
    // error is resolved to dialog text only when an exception is present and is null otherwise.
    // That null is what lets the scaffold show the delete confirmation instead.
    SearchJourneyScreenState(
        isLoading = uiState.isLoading,
        error = uiState.exception?.asErrorDialogState(resources),
        routePickerState = RoutePickerState(
            origin = uiState.origin,
            destination = uiState.destination,
            isReversed = uiState.isStationPickerReversed,
        ),
        corporateAgreementState = uiState.corporateAgreement
            ?.asCorporateAgreementItemState(),
        passengers = uiState.passengers.asPassengerItems(),
        savedPassengersState = SavePassengersBottomSheetContentState(
            signedInPassenger = uiState.storedPassengersState.loggedInPassenger,
            savedPassengersNotAlreadyAdded = uiState.storedPassengersState.storedPassengersNotAlreadyAdded,
            selectedStoredPassengerIds = uiState.storedPassengersState.selectedStoredPassengerIds,
            isSignedInPassengerSelected = uiState.storedPassengersState.isLoggedInPassengerSelected,
        ),
        promoCodeState = PromoCodeBottomSheetContentState(
            error = uiState.promoCodeState.error,
            isLoading = uiState.promoCodeState.isLoading,
        ),
        addedPromoCodes = uiState.promoCodeState.addedCodes,
    )
}

/**
 * number is counted from 1. For example, the third passenger in the list gets 3.
 */
private fun PassengersState.asPassengerItems() = passengers.mapIndexed { index, passenger ->
    PassengerItemState(
        id = passenger.id,
        name = passenger.name,
        type = passenger.passengerCategory.categoryType,
        age = passenger.passengerCategory.age,
        shouldEarnPoints = passenger.shouldEarnPrioPoints && passenger.loyaltyCard != null,
        specialNeed = passenger.specialNeed,
        number = index + 1,
        selectedTravelPass = passenger.travelPass,
        availableTravelPasses = passenger.availableTravelPasses.filterNot { pass ->
            pass.isMovingo
        }.toSet(),
        isLoading = isFetchingPassenger,
        canBeChildInLap = passenger.canBeChildInLap && passengers.any { it.isAdult },
        isChildInLap = passenger.isChildInLap,
        isLoggedInPassenger = loggedInPassenger?.id == passenger.id,
        hasInterRail = passenger.interRailReference != null,
        customerId = passenger.customerId,
    )
}

// Children under two can ride in an adult's lap.
val Passenger.canBeChildInLap: Boolean
    get() = (
        passengerCategory.age.let { age -> age != null && age < 2 } &&
            passengerCategory.categoryType == PassengerCategoryType.ChildAndYouth
        )

/**
 * Copies only the selected agreement. A null agreement never reaches this function because the
 * caller uses ?. first.
 */
private fun CorporateAgreementState.asCorporateAgreementItemState() = CorporateAgreementItemState(
    selectedCorporateAgreement = selectedCorporateAgreement,
)

/**
 * Each known exception maps to a fixed title and text, and most use the common error title.
 * InvalidPassengersSizeException also feeds its maxPersons into the description as a format
 * argument. Anything unmatched falls back to asGenericErrorDialog, so new exception types still
 * produce a dialog.
 */
private fun Exception.asErrorDialogState(resources: Resources): GenericErrorDialogState = when (this) {
    is MissingOriginStationException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_missingOriginStationErrorDescription),
    )

    is MissingDestinationStationException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_missingDestinationStationErrorDescription),
    )

    is InvalidPassengersSizeException -> GenericErrorDialogState(
        title = resources.getString(R.string.purchase_searchConfigurationScreen_maxTravellers_errorTitle),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_maxTravellers_errorDescription, maxPersons),
    )

    is MissingPassengersException -> GenericErrorDialogState(
        title = resources.getString(R.string.purchase_searchConfigurationScreen_missingTravellersErrorTitle),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_missingTravellersErrorDescription),
    )

    is NoSelectedPassengersException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(
            R.string.purchase_searchConfigurationScreen_savedTravellerSheet_noTravellerSelected_errorTitle,
        ),
    )

    is CustomerNameNotMatchingTravelPassException -> GenericErrorDialogState(
        title = resources.getString(R.string.purchase_addTravelPass_customerNotMatchingAlertTitle),
        text = resources.getString(R.string.purchase_addTravelPass_customerNotMatchingAlertMessage),
    )

    is SameOriginAndDestinationStationException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchScreen_sameOriginAndDestinationStationError_description),
    )

    is NotEnoughAdultsForChildInLapException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_childInLap_error_description),
    )

    is ChildrenCantHaveChildInLapException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_childCantHaveChildInLap_error_description),
    )

    is ChildrenCantRideAloneException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_youngChildrenCannotTravelAlone_error_title),
    )

    is NoAdultsInTripWithChildrenInLapException -> GenericErrorDialogState(
        title = resources.getString(R.string.purchase_searchConfigurationScreen_noAdultsForChildInLap_error_title),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_noAdultsForChildInLap_error_description),
    )

    is QueueFairNoInternetException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_queue_noInternetError_description),
    )

    is QueueFairErrorException -> GenericErrorDialogState(
        title = resources.getString(R.string.purchase_queue_errorTitle),
        text = resources.getString(R.string.purchase_queue_errorMessage),
    )

    is PromoCodeNotValidForSelectedPassengersException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_promotionCodeNotValidForPassenger),
    )

    is PromoCodeNotFoundException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_promotionCodeNotFound),
    )

    is PromoCodeException.InvalidPromoCodeException -> GenericErrorDialogState(
        title = resources.getString(R.string.common_error),
        text = resources.getString(R.string.purchase_searchConfigurationScreen_invalidPromotionCodeMessage),
    )

    is WheelchairAndPetInSameBookingException -> GenericErrorDialogState(
        title = resources.getString(R.string.timetable_wheelChairAndPetError_title),
        text = resources.getString(R.string.timetable_wheelChairAndPetError_message),
    )

    is InactiveTravelPassException -> GenericErrorDialogState(
        title = resources.getString(R.string.purchase_common_inactiveTravelPasError_title),
        text = resources.getString(R.string.purchase_common_inactiveTravelPasError_message),
    )

    else -> asGenericErrorDialog(resources)
}

/**
 * Preview showing only the scaffold, an enabled continue button and the route picker with fixed
 * sample stations. It needs no view model.
 */
@Preview
@Composable
private fun SearchScreenPreview() {
    SJPreview {
        SJLazyScaffold(
            toolbar = {},
            cta = { ContinueButton(enabled = true, onClick = {}) },
        ) {
            item {
                // isReversed takes a State here, matching the uiState.isStationPickerReversed
                // value that rememberSearchJourneyState passes for the same parameter.
                RoutePicker(
                    state = RoutePickerState(
                        origin = Station("", "STO", "Stockholm C"),
                        destination = Station("", "MMB", "Malmö"),
                        isReversed = mutableStateOf(false),
                    ),
                    onPickOriginClicked = {},
                    onPickDestinationClicked = {},
                )
            }
        }
    }
}

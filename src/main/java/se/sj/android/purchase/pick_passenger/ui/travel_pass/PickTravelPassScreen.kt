/*
 * Shows the list of travel passes the view model has loaded, lets the user pick one, and offers
 * bottom sheets for looking up a pass by card number or adding an InterRail reference.
 * PickTravelPassRoute collects the view model's UiState, maps it through
 * rememberPickTravelPassScreenState into a PickTravelPassScreenState, and passes view model
 * methods down as callbacks. PickTravelPassScreen holds the tentative choice and the visible sheet
 * in local Compose state. The choice reaches onSelectTravelPass only when the done button is
 * pressed. Two signal effects navigate back once a pass has been fetched or an InterRail reference
 * validated. The file-level opt-in is needed for the experimental Material3 bottom sheet API used
 * here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.time.ZoneOffset
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.journey_search.CardConfigType
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.pick_passenger.AddPassengerViewModel
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialog
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialogState
import se.sj.android.purchase.pick_passenger.ui.ErrorState
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.CallbackSignal
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SignaledCallbackEffect
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Connects the view model to the stateless screen. The same onNavigateBack is used for three
 * exits: the fetched signal, the validated signal and the screen's own close action.
 */
@Composable
fun PickTravelPassRoute(
    model: AddPassengerViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
) {
    // Reading state.value during composition makes this route recompose on every new UiState. The
    // remember keyed on that value in rememberPickTravelPassScreenState then rebuilds the screen
    // state.
    val state = model.uiState.collectAsStateWithLifecycle()
    // Both effects drop the signal's Boolean value and only navigate back. So a successful lookup
    // or InterRail validation leaves the screen without pressing done.
    OnTravelPassFetchedSignaledEffect(signal = model.travelPassFetchedSignal, onFetched = { onNavigateBack() })
    OnInterRailValidatedSignaledEffect(signal = model.interRailValidatedSignal, onValidated = { onNavigateBack() })
    PickTravelPassScreen(
        state = rememberPickTravelPassScreenState(uiState = state.value),
        onSelectTravelPass = model::updateSelectedTravelPass,
        onFindTravelPass = model::onFindTravelPassInstance,
        onClearFindTravelPassError = model::clearFindTravelPassError,
        onCancelFindTravelPass = model::cancelFindTravelPassJob,
        onCloseScreen = onNavigateBack,
        onDismissDialog = model::dismissDialog,
        onInterRailReferenceChanged = model::updateInterRailReference,
        onAddInterRailReference = model::onAddInterRailReference,
    )
}

@Composable
private fun OnTravelPassFetchedSignaledEffect(
    signal: CallbackSignal<Boolean>,
    onFetched: () -> Unit,
) {
    // Thin wrapper that gives the fetched signal a named call site. The callback lambda forwards
    // no argument to onFetched.
    SignaledCallbackEffect(
        signal = signal,
        callback = { onFetched() }
    )
}

@Composable
private fun OnInterRailValidatedSignaledEffect(
    signal: CallbackSignal<Boolean>,
    onValidated: () -> Unit,
) {
    // Same shape as the fetched wrapper, but for the InterRail validation signal.
    SignaledCallbackEffect(
        signal = signal,
        callback = { onValidated() }
    )
}

/**
 * Has no state of its own apart from the chosen pass and the visible sheet. All data comes from
 * state, and every change is reported through the callbacks.
 */
@Composable
fun PickTravelPassScreen(
    modifier: Modifier = Modifier,
    state: PickTravelPassScreenState,
    onSelectTravelPass: (TravelPassInstance?) -> Unit,
    onFindTravelPass: (String, CardConfig) -> Unit,
    onClearFindTravelPassError: () -> Unit,
    onCancelFindTravelPass: () -> Unit,
    onCloseScreen: () -> Unit,
    onDismissDialog: () -> Unit,
    onInterRailReferenceChanged: (String) -> Unit,
    onAddInterRailReference: () -> Unit,
) {
    // The scope is bound to this composition, so sheet-hiding coroutines launched from the dismiss
    // callbacks are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The find-pass sheet state is derived from the fetching flag and the fetch error, so the
    // sheet reflects the view model's lookup progress.
    val findTravelPassState = rememberFindTravelPassBottomSheetState(
        isFetchingTravelPass = state.isFetchingTravelPass,
        travelPassError = state.travelPassFetchError,
    )
    // Remembered without a key, so it takes state.selectedTravelPass only on first composition.
    // Later changes to state.selectedTravelPass do not overwrite a choice the user has made here.
    var chosenTravelPassState: TravelPassInstance? by remember {
        mutableStateOf(state.selectedTravelPass)
    }
    // Starts at None, so no sheet is shown at first. It is handed to the list item content below
    // along with the scope and focus manager, and the dismiss callbacks reset it.
    val currentVisibleBottomSheetState = remember {
        mutableStateOf(PickTravelPassBottomSheet.None)
    }
    // skipPartiallyExpanded makes the sheet open straight to full height. One sheet state serves
    // both sheets, since the when below composes at most one of them.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only the branch matching the current enum value is composed, so switching the value swaps
    // sheets and None removes them entirely.
    when (currentVisibleBottomSheetState.value) {
        PickTravelPassBottomSheet.None -> {
            // Do nothing
        }
        PickTravelPassBottomSheet.FindTravelPass -> {
            // The lookup callback forwards the typed card number and the chosen card config
            // unchanged. Clearing the error and cancelling the job go straight to the view model
            // callbacks.
            FindTravelPassBottomSheet(
                state = findTravelPassState,
                sheetState = bottomSheetState,
                onFindTravelPass = { cardNumber, config -> onFindTravelPass(cardNumber, config) },
                onClearTravelPassError = onClearFindTravelPassError,
                onCancelFindTravelPassJob = onCancelFindTravelPass,
                onDismiss = {
                    // Hiding runs in a coroutine because the sheet animates closed before the
                    // visible-sheet state is reset.
                    coroutineScope.launch(
                        block = PickTravelPassScreenPickTravelPassScreenClosure2x1(bottomSheetState, currentVisibleBottomSheetState),
                    )
                }
            )
        }
        PickTravelPassBottomSheet.AddInterRail -> {
            // The InterRail sheet reads its reference and error from the screen state. Edits and
            // the add action go straight to the view model, with no local copy.
            AddInterRailBottomSheet(
                interRailState = state.interRailState,
                sheetState = bottomSheetState,
                onDismissRequest = {
                    coroutineScope.launch(
                        block = PickTravelPassScreenPickTravelPassScreenClosure3x1(bottomSheetState, currentVisibleBottomSheetState),
                    )
                },
                onReferenceChanged = onInterRailReferenceChanged,
                onAddReferenceClicked = onAddInterRailReference,
            )
        }
    }

    // The scaffold hosts the collapsing title bar, the pinned done button, the dialog slot and the
    // lazy list content.
    SJLazyScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.purchase_addTravelPass_title),
                navigationIcon = PickTravelPassScreenPickTravelPassScreenClosure4x1(onCloseScreen),
            )
        },
        cta = {
            SJPrimaryActionButton(
                onClick = {
                    onSelectTravelPass(chosenTravelPassState)
                    onCloseScreen()
                },
                text = stringResource(R.string.purchase_addTravelPass_done_action),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it)
            )
        },
        dialog = {
            AddPassengerDialog(
                state = state.dialogState,
                errorState = state.errorState,
                onDismissDialog = onDismissDialog,
            )
        }
    ) {
        // Tapping a pass only updates the local choice. Nothing is sent to the view model until
        // the done button is pressed.
        addedTravelPasses(
            personalTravelPasses = state.personalTravelPasses,
            nonPersonalTravelPasses = state.nonPersonalTravelPasses,
            selectedTravelPass = chosenTravelPassState,
            loggedInName = state.loggedInPassengerName,
            onSelectTravelPass = { chosenTravelPassState = it },
        )

        // The extra list item gets the screen state, the find-sheet state, the scope, the focus
        // manager and the sheet selector state, so it can act on the sheets.
        item(
            content = PickTravelPassScreenPickTravelPassScreenClosure7x2(
                state,
                modifier,
                findTravelPassState,
                coroutineScope,
                focusManager,
                currentVisibleBottomSheetState,
            ),
        )
    }
}

/**
 * Keyed on uiState, so the mapping reruns whenever a UiState arrives that is not equal to the
 * previous one. Unchanged states reuse the last result.
 */
@Composable
fun rememberPickTravelPassScreenState(
    uiState: AddPassengerViewModel.UiState,
) = remember(uiState) {
    // Movingo passes are left out of both lists. Personal passes are grouped by holder name, while
    // non-personal ones go into a set, which drops equal duplicates. Errors from the name,
    // category, travel pass, SJ Prio and InterRail parts are gathered into one ErrorState.
    PickTravelPassScreenState(
        loggedInPassengerName = if (uiState.isSignedInPassenger) {
            "${uiState.nameState.firstName} ${uiState.nameState.lastName}"
        } else {
            // Without a signed-in passenger there is no name, so no group is pinned to the top of
            // the personal passes.
            null
        },
        personalTravelPasses = uiState.travelPassState.availableTravelPasses
            .filter { it.isPersonal && !it.isMovingo }
            .toMapSortedByPassengerName(loggedInPassengerName = if (uiState.isSignedInPassenger) {
                "${uiState.nameState.firstName} ${uiState.nameState.lastName}"
            } else {
                // The logged-in name is built a second time with the same first-name, space,
                // last-name format, so it matches the value stored in loggedInPassengerName.
                null
            }),
        nonPersonalTravelPasses = uiState.travelPassState.availableTravelPasses
            .filter { !it.isMovingo }
            .filter { !it.isPersonal }
            .toSet(),
        selectedTravelPass = uiState.travelPassState.selectedTravelPass,
        travelPassTypes = uiState.travelPassState.travelPassTypes,
        isFetchingTravelPass = uiState.travelPassState.isFetchingTravelPass,
        travelPassFetchError = uiState.travelPassState.travelPassError,
        errorState = ErrorState(
            ageErrors = uiState.categoryState.ageErrors,
            firstNameErrors = uiState.nameState.firstNameErrors,
            lastNameErrors = uiState.nameState.lastNameErrors,
            travelPassError = uiState.travelPassState.travelPassError,
            sjPrioError = uiState.sjPrioState.error,
            interRailReferenceError = uiState.interRailState.interRailError,
            exception = uiState.exception,
        ),
        dialogState = AddPassengerDialogState(uiState.dialogState),
        interRailState = InterRailState(
            reference = uiState.interRailState.interRailReference,
            error = uiState.interRailState.interRailError,
        ),
        showImportEmployeePass = uiState.travelPassState.hasEmployeeCard,
    )
}

// Places the logged in passenger's travel passes at top of map
private fun List<TravelPassInstance>.toMapSortedByPassengerName(loggedInPassengerName: String?): Map<String, List<TravelPassInstance>> {
    // Takes the passes whose holder name equals the logged-in name, then appends all others sorted
    // by holder name. groupBy keeps the order in which keys first appear, so the logged-in
    // holder's group comes first. Example: holders B, A and C, with C logged in, give the keys C,
    // A, B. When the name is null, only holders whose fullName equals null would be pinned.
    return this.filter { it.holder.fullName == loggedInPassengerName }
        .plus(this
            .filter { it !in this.filter { p -> p.holder.fullName == loggedInPassengerName } }
            .sortedBy { it.holder.fullName }
        )
        .groupBy { it.holder.fullName }
}

/**
 * A design-time preview with fixed sample data: two personal groups, one of them with two passes,
 * and two non-personal passes. It also sets a fetch error and an InterRail error so the error
 * presentation can be checked. Every callback is a no-op.
 */
@Preview
@Composable
fun PickTravelPassScreenPreview() {
    // SJPreview wraps the screen so it renders in the preview pane.
    SJPreview {
        PickTravelPassScreen(
            state = PickTravelPassScreenState(
                loggedInPassengerName = "Eva Provsson",
                personalTravelPasses = mapOf(
                    "Eva Provsson" to listOf(
                        TravelPassInstance.preview(
                            id = "12345678901234567890",
                            cardNumber = "12345678901234567890",
                            holder = TravelPassHolder(
                                firstName = "Eva",
                                lastName = "Provsson",
                                email = null,
                                passengerType = PassengerCategoryType.Adult,
                                age = null,
                            ),
                            validityStartDate = OffsetDateTime.of(2024, 2, 20, 15, 0, 0, 0, ZoneOffset.UTC),
                            validityEndDate = OffsetDateTime.of(2024, 2, 25, 0, 0, 0, 0, ZoneOffset.UTC),
                        )
                    ),
                    "Mycket Langt Exempelnamn" to listOf(
                        TravelPassInstance.preview(
                            id = "09876543210987654321",
                            cardNumber = "09876543210987654321",
                            holder = TravelPassHolder(
                                firstName = "Mycket Langt",
                                lastName = "Exempelnamn",
                                email = null,
                                passengerType = PassengerCategoryType.Adult,
                                age = null,
                            ),
                            validityStartDate = OffsetDateTime.of(2024, 2, 20, 15, 0, 0, 0, ZoneOffset.UTC),
                            validityEndDate = OffsetDateTime.of(2024, 2, 25, 0, 0, 0, 0, ZoneOffset.UTC),
                        ),
                        TravelPassInstance.preview(
                            id = "80976403219033543618",
                            cardNumber = "80976403219033543618",
                            holder = TravelPassHolder(
                                firstName = "Mycket Langt",
                                lastName = "Exempelnamn",
                                email = null,
                                passengerType = PassengerCategoryType.Adult,
                                age = null,
                            ),
                            validityStartDate = OffsetDateTime.of(2024, 2, 20, 15, 0, 0, 0, ZoneOffset.UTC),
                            validityEndDate = OffsetDateTime.of(2024, 2, 25, 0, 0, 0, 0, ZoneOffset.UTC),
                        ),
                    )
                ),
                nonPersonalTravelPasses = setOf(
                    TravelPassInstance.preview(
                        id = "01234567891011121314",
                        cardNumber = "01234567891011121314",
                        holder = TravelPassHolder(
                            firstName = "Kim",
                            lastName = "Testare",
                            email = null,
                            passengerType = PassengerCategoryType.Adult,
                            age = null,
                        ),
                        validityStartDate = OffsetDateTime.of(2024, 2, 20, 15, 0, 0, 0, ZoneOffset.UTC),
                        validityEndDate = OffsetDateTime.of(2024, 2, 25, 0, 0, 0, 0, ZoneOffset.UTC),
                    ),
                    TravelPassInstance.preview(
                        id = "66573481930110391270",
                        cardNumber = "66573481930110391270",
                        holder = TravelPassHolder(
                            firstName = "Robin",
                            lastName = "Overlangtefternamnsson",
                            email = null,
                            passengerType = PassengerCategoryType.Adult,
                            age = null,
                        ),
                        validityStartDate = OffsetDateTime.of(2024, 3, 1, 15, 0, 0, 0, ZoneOffset.UTC),
                        validityEndDate = OffsetDateTime.of(2024, 3, 3, 0, 0, 0, 0, ZoneOffset.UTC),
                    )
                ),
                selectedTravelPass = TravelPassInstance.preview(
                    id = "09876543210987654321",
                    cardNumber = "09876543210987654321",
                    holder = TravelPassHolder(
                        firstName = "Mycket Langt",
                        lastName = "Exempelnamn",
                        email = null,
                        passengerType = PassengerCategoryType.Adult,
                        age = null,
                    ),
                    validityStartDate = OffsetDateTime.of(2024, 2, 20, 15, 0, 0, 0, ZoneOffset.UTC),
                    validityEndDate = OffsetDateTime.of(2024, 2, 25, 0, 0, 0, 0, ZoneOffset.UTC),
                ),
                travelPassTypes = listOf(CardConfig.preview(type = CardConfigType.YearlyCard), CardConfig.preview(type = CardConfigType.RecruitCard)),
                isFetchingTravelPass = false,
                travelPassFetchError = AddPassengerError.TravelPassError.TravelPassNumberNotFound,
                dialogState = AddPassengerDialogState(currentDialog = null),
                errorState = ErrorState(
                    ageErrors = emptyList(),
                    firstNameErrors = emptyList(),
                    lastNameErrors = emptyList(),
                    travelPassError = null,
                    sjPrioError = null,
                    interRailReferenceError = null,
                    exception = null,
                ),
                interRailState = InterRailState(
                    reference = "GB12345",
                    error = AddPassengerError.EmptyInterRailReference,
                ),
                showImportEmployeePass = true,
            ),
            onSelectTravelPass = {},
            onCloseScreen = {},
            onFindTravelPass = { s, i -> },
            onClearFindTravelPassError = {},
            onCancelFindTravelPass = {},
            onDismissDialog = {},
            onInterRailReferenceChanged = {},
            onAddInterRailReference = {}
        )
    }
}

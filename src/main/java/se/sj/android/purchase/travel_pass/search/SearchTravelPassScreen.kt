/*
 * Builds the travel pass search screen in Compose: a collapsing toolbar, a lazy list of route,
 * traveller category and optional company agreement rows, a search button, an error dialog and one
 * of four modal bottom sheets. rememberScreenState turns the view model's UiState into a
 * SearchTravelPassScreenState. Along the way it derives the age range for the selected category
 * and maps the current exception to dialog text. SearchTravelPassScreen draws that state and
 * passes user actions back through its callbacks. The only state the screen keeps itself is which
 * bottom sheet is visible; all four sheets share one sheet state, and a sheet leaves composition
 * only after its hide coroutine has finished. The file-level opt-in covers the experimental
 * Material 3 bottom sheet API used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.search

import android.content.res.Resources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import java.util.UUID
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.common.utils.isInactiveMembershipValidationError
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.RoutePickerState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState
import se.sj.android.purchase.travel_pass.R
import se.sj.android.purchase.travel_pass.ui.SeniorCategoryTravelPassInformationBottomSheet
import se.sj.android.purchase.travel_pass.ui.StudentCategoryTravelPassInformationBottomSheet
import se.sj.android.purchase.travel_pass.ui.TravellerCategoryState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Data changes are not applied here: selections go to onUpdateCategory, onUpdateAge and the other
 * callbacks, and the screen redraws from whatever new state the caller passes in.
 */
@Composable
fun SearchTravelPassScreen(
    state: SearchTravelPassScreenState,
    onFinish: () -> Unit,
    onPickStation: (stationType: StationType, preselectNearbyStations: Boolean) -> Unit,
    onSearchJourney: () -> Unit,
    onSearch: () -> Unit,
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int) -> Unit,
    onDismissDialog: () -> Unit,
    onPickCompanyAgreement: () -> Unit,
) {
    // The scope is bound to this composition, so hide animations launched from sheet callbacks are
    // cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, the sheets open fully and hide in one step. All four sheets
    // share this single state, since at most one is shown at a time.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Handed to the traveller category row, together with the sheet selector and the coroutine
    // scope.
    val focusManager = LocalFocusManager.current
    // Saved across configuration changes, so an open sheet reappears after rotation. The
    // MutableState object itself, not just its value, is passed to the traveller category row so
    // that row can open a sheet by writing to it.
    val currentVisibleBottomSheetState = rememberSaveable { mutableStateOf(SearchTravelPassBottomSheet.None) }
    var currentVisibleBottomSheet by currentVisibleBottomSheetState
    // Each sheet hides itself first and is only cleared once hiding has completed
    when (currentVisibleBottomSheet) {
        // The chosen category is reported before the hide starts, so the caller's state can update
        // while the sheet animates away.
        SearchTravelPassBottomSheet.PickTravelCategory -> PickTravelCategoryBottomSheet(
            state = state.pickTravelCategoryState,
            sheetState = sheetState,
            onSelectCategory = { category ->
                onUpdateCategory(category)
                coroutineScope
                    .launch(block = SearchTravelPassScreenSearchTravelPassScreenClosure1x1(sheetState))
                    .invokeOnCompletion {
                        // invokeOnCompletion also runs when the job is cancelled, so the selector
                        // returns to None even if the hide is interrupted. Clearing it any earlier
                        // would drop the sheet from composition in the middle of its animation.
                        currentVisibleBottomSheet = SearchTravelPassBottomSheet.None
                    }
            },
            onDismiss = {
                coroutineScope
                    .launch(block = SearchTravelPassScreenSearchTravelPassScreenClosure2x1(sheetState))
                    .invokeOnCompletion {
                        // Dismissal follows the same hide-then-clear order but reports nothing, so
                        // the category stays unchanged.
                        currentVisibleBottomSheet = SearchTravelPassBottomSheet.None
                    }
            },
        )

        // The same pattern applies to age: onUpdateAge receives the picked Int, then the sheet
        // hides and the selector resets. The sheet's bounds come from pickAgeState, which
        // rememberScreenState fills from getMinAge and getMaxAge.
        SearchTravelPassBottomSheet.PickAge -> PickAgeBottomSheet(
            state = state.pickAgeState,
            sheetState = sheetState,
            onSelect = { age ->
                onUpdateAge(age)
                coroutineScope
                    .launch(block = SearchTravelPassScreenSearchTravelPassScreenClosure3x1(sheetState))
                    .invokeOnCompletion {
                        currentVisibleBottomSheet = SearchTravelPassBottomSheet.None
                    }
            },
            onDismissRequest = {
                coroutineScope
                    .launch(block = SearchTravelPassScreenSearchTravelPassScreenClosure4x1(sheetState))
                    .invokeOnCompletion {
                        currentVisibleBottomSheet = SearchTravelPassBottomSheet.None
                    }
            },
        )

        // The two information sheets take no content state and have only a dismiss path.
        SearchTravelPassBottomSheet.StudentCategoryInformation -> StudentCategoryTravelPassInformationBottomSheet(
            sheetState = sheetState,
            onDismissRequest = {
                coroutineScope
                    .launch(block = SearchTravelPassScreenSearchTravelPassScreenClosure5x1(sheetState))
                    .invokeOnCompletion {
                        currentVisibleBottomSheet = SearchTravelPassBottomSheet.None
                    }
            },
        )

        // Like the student sheet, this one only resets the selector once hiding has finished.
        SearchTravelPassBottomSheet.SeniorCategoryInformation -> SeniorCategoryTravelPassInformationBottomSheet(
            sheetState = sheetState,
            onDismissRequest = {
                coroutineScope
                    .launch(block = SearchTravelPassScreenSearchTravelPassScreenClosure6x1(sheetState))
                    .invokeOnCompletion {
                        currentVisibleBottomSheet = SearchTravelPassBottomSheet.None
                    }
            },
        )

        // No sheet is composed, so the shared sheet state is not attached to any sheet.
        SearchTravelPassBottomSheet.None -> {}
    }

    // The search button is disabled whenever state.isLoading is true, the same flag given to the
    // scaffold, so a second search cannot be started while loading.
    SJLazyScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.purchase_searchTravelPassScreen_title),
                navigationIcon = SearchTravelPassScreenSearchTravelPassScreenClosure7x1(onFinish),
                actions = { SearchTravelPassScreenSearchTravelPassScreenClosure7x2(onSearchJourney)() },
            )
        },
        cta = {
            SearchButton(
                modifier = Modifier.padding(it),
                enabled = !state.isLoading,
                onClick = onSearch,
            )
        },
        content = {
            item(
                content = SearchTravelPassScreenSearchTravelPassScreenClosure10x1(state, onPickStation),
            )
            item(
                content = SearchTravelPassScreenSearchTravelPassScreenClosure10x2(
                    state,
                    currentVisibleBottomSheetState,
                    coroutineScope,
                    focusManager,
                ),
            )
            state
                .companyAgreementState
                ?.let {
                    // The company agreement row exists only when the state carries a corporate
                    // agreement. With null, the list holds just the route and traveller rows.
                    item(
                        content = SearchTravelPassScreenSearchTravelPassScreenClosure10x3x1(
                            it,
                            onPickCompanyAgreement,
                        ),
                    )
                }
        },
        isLoading = state.isLoading,
        dialog = { paddingValues ->
            state
                .errorDialog
                ?.let {
                    // The dialog stays up until the caller clears errorDialog; dismissing it only
                    // calls onDismissDialog. The scaffold's padding is applied to it.
                    ErrorDialog(
                        modifier = Modifier.padding(paddingValues),
                        state = it,
                        onDismissRequest = onDismissDialog,
                    )
                }
        },
    )
}

/**
 * fillMaxWidth is chained after the caller's modifier. Padding passed in, as the scaffold's cta
 * slot does, therefore applies first, and the button fills the remaining width.
 */
@Composable
fun SearchButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SJPrimaryActionButton(
        text = stringResource(R.string.purchase_searchTravelPassScreen_searchAction),
        enabled = enabled,
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Copies the passenger's name, category type and age into a TravellerCategoryState; nothing else
 * from Passenger is carried over.
 */
internal fun getTravellerCategoryState(passenger: Passenger) =
    TravellerCategoryState(
        name = passenger.name,
        type = passenger.passengerCategory.categoryType,
        age = passenger.passengerCategory.age,
    )

/**
 * Keyed on uiState alone, so the screen state is rebuilt only when a UiState unequal to the
 * previous one arrives. The resources default to the current context's and are read during that
 * rebuild to resolve error strings.
 */
@Composable
fun rememberScreenState(
    uiState: SearchTravelPassViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
) =
    remember(uiState) {
        // The category and age values shown in the sheets all come from uiState.passenger, so both
        // sheets' selections follow the passenger's current category.
        SearchTravelPassScreenState(
            isLoading = uiState.isLoading,
            errorDialog = uiState.errorState.asDialogState(resources),
            routePickerState =
            RoutePickerState(
                origin = uiState.origin,
                destination = uiState.destination,
                isReversed = uiState.isRoutePickerReversed,
            ),
            passenger = uiState.passenger,
            pickTravelCategoryState =
            PickTravelCategoryBottomSheetContentState(
                options = uiState.categoryOptions,
                selectedCategory = uiState.getSelectedCategory(),
            ),
            pickAgeState =
            PickAgeBottomSheetContentState(
                minAge = uiState.getMinAge(),
                maxAge = uiState.getMaxAge(),
                selectedAge = uiState.getSelectedAge(),
                selectedCategory = uiState.getSelectedCategory(),
            ),
            companyAgreementState = uiState.corporateAgreementState?.asCompanyAgreementItemState(),
        )
    }

/**
 * Shared by the category and age sheet states, so both show the same selected type.
 */
private fun SearchTravelPassViewModel.UiState.getSelectedCategory() =
    passenger.passengerCategory.categoryType

private fun SearchTravelPassViewModel.UiState.getSelectedAge() = passenger.passengerCategory.age

/**
 * Finds the option whose type.type matches the passenger's category and uses its minAge. With no
 * matching option the bound becomes 0; for example, an empty categoryOptions list gives an age
 * range of 0 to 120.
 */
private fun SearchTravelPassViewModel.UiState.getMinAge() =
    categoryOptions.find { it.type.type == passenger.passengerCategory.categoryType.type }?.minAge
        ?: 0

/**
 * Uses the same lookup as getMinAge; an unmatched category gives 120 as the upper bound.
 */
private fun SearchTravelPassViewModel.UiState.getMaxAge() =
    categoryOptions.find { it.type.type == passenger.passengerCategory.categoryType.type }?.maxAge
        ?: 120

/**
 * Returns null when there is no exception, which keeps the dialog hidden. The when takes the first
 * matching branch, so a NetworkException is checked for the inactive membership case before
 * falling back to the generic dialog.
 */
private fun ErrorState.asDialogState(resources: Resources): GenericErrorDialogState? =
    exception?.let {
        // Validation errors get text only, with no title. The two queue exceptions get fixed
        // strings, and the no-internet one has no title. Any other exception uses the generic
        // dialog.
        when (it) {
            is NetworkException ->
                if ((it.networkError as? BffError)?.isInactiveMembershipValidationError() == true) {
                    // A BffError flagged as an inactive membership validation error gets the
                    // inactive loyalty title and message instead of the generic text.
                    GenericErrorDialogState(
                        title =
                        resources.getString(
                            R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertTitle,
                        ),
                        text =
                        resources.getString(
                            R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertMessage,
                        ),
                    )
                } else {
                    // Network errors that are not a BffError, or a BffError of another kind, fall
                    // back to the generic dialog built from the same exception.
                    exception!!.asGenericErrorDialog(resources)
                }

            is ValidationException -> GenericErrorDialogState(text = it.asText(resources))
            is QueueFairNoInternetException ->
                GenericErrorDialogState(
                    text =
                    resources.getString(
                        R.string.purchase_queue_noInternetError_description,
                    ),
                )

            is QueueFairErrorException ->
                GenericErrorDialogState(
                    title = resources.getString(R.string.purchase_queue_errorTitle),
                    text = resources.getString(R.string.purchase_queue_errorMessage),
                )

            else -> exception!!.asGenericErrorDialog(resources)
        }
    }

/**
 * The when has no else branch and is used as a value, so every ValidationException case must be
 * listed here. Adding a case means adding its string here too.
 */
private fun ValidationException.asText(resources: Resources) =
    when (this) {
        ValidationException.NoSelectedOrigin ->
            resources.getString(R.string.purchase_searchConfigurationScreen_missingOriginStationErrorDescription)

        ValidationException.NoSelectedDestination ->
            resources.getString(R.string.purchase_searchConfigurationScreen_missingDestinationStationErrorDescription)

        // Both age messages use string resources named as titles, but asDialogState shows them as
        // the dialog's text.
        ValidationException.AgeOutsideAllowedRange ->
            resources.getString(R.string.purchase_editTravellerScreen_ageOutsideAllowedRange_errorTitle)

        ValidationException.NoSelectedAge ->
            resources.getString(R.string.purchase_editTravellerScreen_missingAge_errorTitle)

        ValidationException.SameOriginAndDestinationStation ->
            resources.getString(R.string.purchase_searchScreen_sameOriginAndDestinationStationError_description)
    }

/**
 * Only selectedAgreement is copied into the item state.
 */
private fun SearchTravelPassViewModel.CorporateAgreementState.asCompanyAgreementItemState() =
    CorporateAgreementItemState(
        selectedAgreement,
    )

/**
 * Shows an adult traveller aged 25 with no route, no company agreement and no error. The age sheet
 * values are set directly here, not derived through getMinAge and getMaxAge.
 */
@Preview
@Composable
fun SearchTravelPassScreenPreview() {
    return SJPreview {
        SearchTravelPassScreen(
            state =
            SearchTravelPassScreenState(
                isLoading = false,
                errorDialog = null,
                routePickerState =
                RoutePickerState(
                    origin = null,
                    destination = null,
                    isReversed = mutableStateOf(false),
                ),
                passenger =
                Passenger(
                    id = UUID.randomUUID().toString(),
                    passengerCategory = PassengerCategory(
                        categoryType = PassengerCategoryType.Adult,
                        age = 25,
                    ),
                ),
                pickTravelCategoryState =
                PickTravelCategoryBottomSheetContentState(
                    options = emptyList(),
                    selectedCategory = PassengerCategoryType.Adult,
                ),
                pickAgeState =
                PickAgeBottomSheetContentState(
                    selectedAge = 46,
                    selectedCategory = PassengerCategoryType.Adult,
                    minAge = 26,
                    maxAge = 66,
                ),
                companyAgreementState = null,
            ),
            onFinish = {},
            onPickStation = { _, _ -> },
            onSearchJourney = {},
            onSearch = {},
            onUpdateCategory = {},
            onUpdateAge = {},
            onDismissDialog = {},
            onPickCompanyAgreement = {},
        )
    }
}

/**
 * Uses the same layout as the adult preview but with a ChildAndYouth traveller aged 10. The
 * category options are empty, so the category sheet would list nothing if opened.
 */
@Preview
@Composable
fun SearchTravelPassScreenChildPreview() {
    return SJPreview {
        SearchTravelPassScreen(
            state =
            SearchTravelPassScreenState(
                isLoading = false,
                errorDialog = null,
                routePickerState =
                RoutePickerState(
                    origin = null,
                    destination = null,
                    isReversed = mutableStateOf(false),
                ),
                passenger =
                Passenger(
                    id = UUID.randomUUID().toString(),
                    passengerCategory = PassengerCategory(
                        categoryType = PassengerCategoryType.ChildAndYouth,
                        age = 10,
                    ),
                ),
                pickTravelCategoryState =
                PickTravelCategoryBottomSheetContentState(
                    options = emptyList(),
                    selectedCategory = PassengerCategoryType.ChildAndYouth,
                ),
                pickAgeState =
                PickAgeBottomSheetContentState(
                    selectedAge = 16,
                    selectedCategory = PassengerCategoryType.ChildAndYouth,
                    minAge = 4,
                    maxAge = 66,
                ),
                companyAgreementState = null,
            ),
            onFinish = {},
            onPickStation = { _, _ -> },
            onSearchJourney = {},
            onSearch = {},
            onUpdateCategory = {},
            onUpdateAge = {},
            onDismissDialog = {},
            onPickCompanyAgreement = {},
        )
    }
}

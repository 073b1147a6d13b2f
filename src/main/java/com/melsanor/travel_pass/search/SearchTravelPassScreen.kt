/*
 * Builds the travel pass search screen in Compose and connects it to its view model. A Hilt entry
 * point on the hosting activity supplies the view model factory. The route collects the view
 * model's UI state only while the lifecycle is active and maps it through rememberScreenState into
 * a screen state. The screen draws that state in a lazy scaffold inside a traveller-category
 * bottom sheet. User actions go back to the view model through lambdas, while a finished search
 * result is read once from the view model's searchResult flow, cleared there and passed to the
 * caller. Error states are turned into generic error dialogs built from string resources.
 */
package com.melsanor.travel_pass.search

import android.app.Activity
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melsanor.travel_pass.PurchaseTravelPassActivity
import com.melsanor.travel_pass.R
import com.melsanor.travel_pass.SearchTravelPassState
import com.melsanor.travel_pass.ui.TravelCategoryBottomSheet
import com.melsanor.travel_pass.ui.TravellerCategoryState
import com.melsanor.travel_pass.ui.rememberTravelCategoryBottomSheetState
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.common.utils.isInactiveMembershipValidationError
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.RoutePickerState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Resolves the factory through the activity's Hilt entry point and hands it to viewModel(), which
 * only uses the factory when no view model exists yet in the current ViewModelStoreOwner, so a
 * later state argument does not replace an existing instance.
 */
@Composable
fun searchTravelPassViewModel(state: SearchTravelPassState): SearchTravelPassViewModel {
    // The cast requires the composition's context to be an Activity instance itself, otherwise it
    // throws ClassCastException.
    val factory = EntryPointAccessors.fromActivity(
        LocalContext.current as Activity,
        PurchaseTravelPassActivity.ViewModelFactoryProvider::class.java,
    ).searchTravelPassViewModelFactory()
    return viewModel(
        factory = SearchTravelPassViewModel.provideFactory(factory, state),
    )
}

@Composable
internal fun SearchTravelPassRoute(
    searchDate: LocalDate,
    state: SearchTravelPassState,
    viewModel: SearchTravelPassViewModel = searchTravelPassViewModel(state),
    onSearchJourney: () -> Unit,
    onFinish: () -> Unit,
    onPickStation: (StationType) -> Unit,
    onSearchResult: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit,
    onPickCompanyAgreement: () -> Unit,
    onEnqueueSearch: () -> Flow<QueueFairResult>,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so the
    // screen only recomposes from fresh state when visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This scope belongs to the route's composition and is handed to the search lambda together
    // with the queue flow supplier and the context.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Placed beside the screen so a result is delivered even while the screen content itself does
    // not change.
    SearchResultCallbackEffect(
        searchDate = searchDate,
        viewModel = viewModel,
        callback = onSearchResult,
    )
    LoggedScreen("travelpass_search_trip") {
        SearchTravelPassScreen(
            state = rememberScreenState(uiState),
            onFinish = onFinish,
            onPickStation = onPickStation,
            onSearchJourney = onSearchJourney,
            onSearch = SearchTravelPassScreenSearchTravelPassRouteClosure1x4(viewModel, scope, onEnqueueSearch, context),
            onUpdateCategory = SearchTravelPassScreenSearchTravelPassRouteClosure1x1(viewModel),
            onUpdateAge = SearchTravelPassScreenSearchTravelPassRouteClosure1x2(viewModel),
            onDismissDialog = SearchTravelPassScreenSearchTravelPassRouteClosure1x3(viewModel),
            onPickCompanyAgreement = onPickCompanyAgreement,
        )
    }
}

/**
 * Delivers each non-null search result to the caller exactly once, together with the search date
 * and the view model's passenger.
 */
@Composable
private fun SearchResultCallbackEffect(
    searchDate: LocalDate,
    viewModel: SearchTravelPassViewModel,
    callback: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit,
) {
    val result by viewModel.searchResult.collectAsStateWithLifecycle()
    // Read during composition, so the effect uses the passenger value captured when it was
    // launched for the current result.
    val passenger: Passenger = viewModel.passenger

    // One-shot callback for when we have a valid search-result
    LaunchedEffect(key1 = result) {
        result?.let {
            // Cleared before the callback runs, so a recomposition or recreated route that
            // collects again sees null and does not repeat the navigation.
            viewModel.searchResult.update { null }
            callback(it, searchDate, passenger)
        }
    }
}

/**
 * Stateless screen: everything it shows comes from the state argument and every action leaves
 * through the callbacks, which lets tests drive it directly.
 */
@VisibleForTesting
@Composable
internal fun SearchTravelPassScreen(
    state: SearchTravelPassScreenState,
    onFinish: () -> Unit,
    onPickStation: (StationType) -> Unit,
    onSearchJourney: () -> Unit,
    onSearch: () -> Unit,
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int?) -> Unit,
    onDismissDialog: () -> Unit,
    onPickCompanyAgreement: () -> Unit,
) {
    // Scope for the bottom sheet work launched after a category or age is picked.
    val scope = rememberCoroutineScope()
    val travelCategoryBottomSheetState = rememberTravelCategoryBottomSheetState()
    val focusManager = LocalFocusManager.current

    // Each pick first reports the change upward and then launches sheet handling for the same
    // sheet state, so the view model update is requested before the sheet reacts.
    TravelCategoryBottomSheet(
        state = travelCategoryBottomSheetState,
        pickTravelCategoryScreenState = state.pickTravelCategoryState,
        pickAgeState = state.pickAgeState,
        onCategorySelected = { category ->
            onUpdateCategory(category)
            scope.launch(
                block = SearchTravelPassScreenSearchTravelPassScreenClosure1x1(
                    category,
                    state,
                    travelCategoryBottomSheetState,
                ),
            )
        },
        onAgeSelected = { age ->
            onUpdateAge(age)
            scope.launch(
                block = SearchTravelPassScreenSearchTravelPassScreenClosure2x1(travelCategoryBottomSheetState),
            )
        },
    ) {
        // The scaffold takes the loading flag directly, while the top bar, content, dialog and
        // station picking are built from closures that capture the callbacks they need.
        SJLazyScaffold(
            isLoading = state.isLoading,
            topBar = SearchTravelPassScreenSearchTravelPassScreenClosure3x1(onFinish, onSearchJourney),
            content = SearchTravelPassScreenSearchTravelPassScreenClosure3x2(state, onSearch),
            dialog = SearchTravelPassScreenSearchTravelPassScreenClosure3x3(state, onDismissDialog),
            onPickStation = SearchTravelPassScreenSearchTravelPassScreenClosure3x4(
                state,
                onPickStation,
                scope,
                focusManager,
                travelCategoryBottomSheetState,
                onPickCompanyAgreement,
            ),
        )
    }
}

/**
 * Maps a passenger to the bottom sheet's traveller model, copying the name, the category type and
 * the optional age.
 */
private val Passenger.travellerCategoryState: TravellerCategoryState
    get() = TravellerCategoryState(
        name = name,
        category = passengerCategory.categoryType,
        age = passengerCategory.age,
    )

/**
 * Full-width primary action with the localized search label; enabling and the click action are
 * left to the caller.
 */
@Composable
fun SearchButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SJPrimaryActionButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(),
        isEnabled = enabled,
        text = stringResource(id = R.string.purchase_searchTravelPassScreen_searchAction),
    )
}

/**
 * Recomputes the screen state only when the UiState value changes, so unchanged state reuses the
 * same object across recompositions.
 */
@Composable
internal fun rememberScreenState(
    state: SearchTravelPassViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): SearchTravelPassScreenState {
    return remember(state) {
        // The selected category is used both as the picker's selection and as the age picker's
        // initial category, so both sheets start from the passenger's current category.
        SearchTravelPassScreenState(
            isLoading = state.isLoading,
            dialogState = state.errorState.asDialogState(resources),
            routePickerState = RoutePickerState(
                fromStation = state.origin,
                toStation = state.destination,
                isReversed = state.isRoutePickerReversed,
            ),
            traveler = state.passenger,
            pickTravelCategoryState = PickTravelCategoryBottomSheetContentState(
                categories = state.categoryOptions,
                selectedCategory = state.selectedCategory,
            ),
            pickAgeState = PickAgeBottomSheetContentState(
                minAge = state.minAge,
                maxAge = state.maxAge,
                selectedAge = state.selectedAge,
                initialCategory = state.selectedCategory,
            ),
            corporateAgreementItemState = state.corporateAgreementState?.asCompanyAgreementItemState(),
        )
    }
}

/**
 * Reads the current category straight from the passenger's category, so the UI never keeps a
 * second copy of it.
 */
private val SearchTravelPassViewModel.UiState.selectedCategory: PassengerCategoryType
    get() = passenger.passengerCategory.categoryType

/**
 * Null when the passenger's category has no age set.
 */
internal val SearchTravelPassViewModel.UiState.selectedAge: Int?
    get() = passenger.passengerCategory.age

// Age limits of the passenger's current category, 0 when the option has none
private val SearchTravelPassViewModel.UiState.minAge: Int
    get() = categoryOptions.firstOrNull {
        // Matches on the nested type value rather than the option object, and takes the first
        // match. If no option matches, the lookup is null and the 0 fallback applies as well.
        it.type.type == passenger.passengerCategory.categoryType.type
    }?.minAge ?: 0

// Age limits of the passenger's current category, 120 when the option has none
private val SearchTravelPassViewModel.UiState.maxAge: Int
    get() = categoryOptions.firstOrNull {
        // Same lookup as minAge, so a category missing from the options yields the range 0 to 120.
        it.type.type == passenger.passengerCategory.categoryType.type
    }?.maxAge ?: 120

/**
 * Picks a dialog by exception type, testing the branches in order, and returns null when there is
 * no exception, so no dialog is shown.
 */
private fun ErrorState.asDialogState(resources: Resources): GenericErrorDialogState? {
    return when (exception) {
        null -> null
        is NetworkException -> when {
            (exception.networkError as? BffError)?.isInactiveMembershipValidationError() == true -> {
                GenericErrorDialogState(
                    title = resources.getString(R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertTitle),
                    message = resources.getString(R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertMessage),
                )
            }
            else -> exception.asGenericErrorDialog(resources)
        }
        is ValidationException -> GenericErrorDialogState(
            message = validationErrors.asText(resources),
        )
        is QueueFairNoInternetException -> GenericErrorDialogState(
            message = resources.getString(R.string.purchase_queue_noInternetError_description),
        )
        is QueueFairErrorException -> GenericErrorDialogState(
            title = resources.getString(R.string.purchase_queue_errorTitle),
            message = resources.getString(R.string.purchase_queue_errorMessage),
        )
        else -> exception.asGenericErrorDialog(resources)
    }
}

/**
 * Builds one line per known missing field, always origin before destination regardless of set
 * order. A set with neither error gives an empty string, and each added line ends with a newline.
 */
private fun Set<ValidationError>.asText(resources: Resources): String {
    return buildString {
        if (contains(ValidationError.NoSelectedOrigin)) {
            appendLine(resources.getString(R.string.purchase_searchConfigurationScreen_missingOriginStationErrorDescription))
        }
        if (contains(ValidationError.NoSelectedDestination)) {
            appendLine(resources.getString(R.string.purchase_searchConfigurationScreen_missingDestinationStationErrorDescription))
        }
    }
}

/**
 * Only the selected agreement is carried over into the item state.
 */
private fun SearchTravelPassViewModel.CorporateAgreementState.asCompanyAgreementItemState(): CorporateAgreementItemState {
    return CorporateAgreementItemState(
        selectedAgreement = selectedAgreement,
    )
}

@Composable
@SJPreview
fun SearchTravelPassScreenPreview() {
    SJPreview {
    }
}

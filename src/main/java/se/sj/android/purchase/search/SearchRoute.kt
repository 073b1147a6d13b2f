/*
 * Connects the journey search screen to its view model and turns the model's one-shot results into
 * navigation callbacks. searchViewModel gets an assisted factory from the hosting activity through
 * a Hilt entry point and builds the model from the route's arguments. SearchJourneyRoute collects
 * the model's UI state, renders SearchJourneyScreen inside a logged screen, and forwards user
 * events either to the model or to the caller's lambdas. Three effects run beside the screen: one
 * reverts a provisional booking, and two deliver the search and add-passenger results once each
 * and then clear them in the model.
 */
package se.sj.android.purchase.search

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.search.state.SearchState

@Composable
fun searchViewModel(
    state: SearchState,
    searchDate: LocalDate,
    travelPassId: String?,
    preselectedOriginId: String?,
    preselectedDestinationId: String?,
    campaignCode: String?,
): SearchViewModel {
    // The composition's context must itself be an Activity, or this cast throws; the entry point
    // lookup below needs that activity.
    val context = LocalContext.current as Activity
    val viewModelFactory = EntryPointAccessors.fromActivity<PurchaseActivity.ViewModelFactoryProvider>(context).searchViewModelFactory()

    // viewModel() returns the instance already stored for the current ViewModelStoreOwner, so the
    // factory and these arguments are only used the first time; later changes to state, date or
    // ids do not reach an existing model.
    return viewModel(
        factory = SearchViewModel.provideFactory(
            assistedFactory = viewModelFactory,
            state = state,
            searchDate = searchDate,
            travelPassId = travelPassId,
            originId = preselectedOriginId,
            destinationId = preselectedDestinationId,
            campaignCode = campaignCode,
        )
    )
}

@Composable
fun SearchJourneyRoute(
    state: SearchState,
    travelPassId: String?,
    searchDate: LocalDate,
    preselectedOriginId: String?,
    preselectedDestinationId: String?,
    campaignCode: String?,
    model: SearchViewModel = searchViewModel(
        state = state,
        searchDate = searchDate,
        travelPassId = travelPassId,
        preselectedOriginId = preselectedOriginId,
        preselectedDestinationId = preselectedDestinationId,
        campaignCode = campaignCode,
    ),
    onSearchResult: (ValidateJourneySearchResult) -> Unit,
    onPickStation: (StationType, who: Boolean) -> Unit,
    onAddPassenger: (String?, index: Int) -> Unit,
    onPickCompanyAgreement: () -> Unit,
    onNavigateUp: () -> Unit,
    onSearchTravelPass: () -> Unit,
    onEnqueueSearch: () -> Flow<QueueFairResult>,
    onProvisionalBookingReverted: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val uiState = model.uiState.collectAsStateWithLifecycle().value
    val journeyState = rememberSearchJourneyState(uiState = uiState)
    val coroutineScope = rememberCoroutineScope()
    val activityContext = LocalContext.current
    LoggedScreen("book_search_trip") {
        SearchJourneyScreen(
            state = journeyState,
            onSearch = {
                model.onEnqueueSearch()
                coroutineScope.launch(
                    block = SearchRouteSearchJourneyRouteClosure1x11x1(onEnqueueSearch, model, activityContext),
                )
            },
            onDismissDialog = SearchRouteSearchJourneyRouteClosure1x1(model),
            onNavigateUp = onNavigateUp,
            onPickStation = onPickStation,
            onPickCorporateAgreement = onPickCompanyAgreement,
            onEditPassenger = onAddPassenger,
            onSelectTravelPass = SearchRouteSearchJourneyRouteClosure1x2(model),
            onAddPassenger = SearchRouteSearchJourneyRouteClosure1x3(model),
            onSelectSavedPassenger = SearchRouteSearchJourneyRouteClosure1x4(model),
            onAddSelectedPassengers = SearchRouteSearchJourneyRouteClosure1x5(model),
            onConfirmDeleteSelectedPassengers = SearchRouteSearchJourneyRouteClosure1x6(model),
            onValidateDeleteSelectedPassengers = SearchRouteSearchJourneyRouteClosure1x7(model),
            onSearchTravelPass = onSearchTravelPass,
            onToggleChildInLap = SearchRouteSearchJourneyRouteClosure1x8(model),
            onAddPromoCodeClicked = SearchRouteSearchJourneyRouteClosure1x9(model),
            onRemovePromoCode = SearchRouteSearchJourneyRouteClosure1x10(model),
        )
    }
    // These effects are siblings of the screen, so they live as long as this route is in the
    // composition.
    RevertProvisionalBookingEffect(model, onProvisionalBookingReverted)
    OnSearchResultCallbackEffect(model, onSearchResult)
    OnAddPassengerCallbackEffect(model, onAddPassenger)
}

@Composable
private fun RevertProvisionalBookingEffect(
    model: SearchViewModel,
    onProvisionalBookingReverted: () -> Unit,
) {
    // Keyed on provisionalBookingId, so this runs on first composition and again each time the id
    // changes, cancelling any earlier run; the caller is notified only after
    // revertProvisionalBooking returns.
    LaunchedEffect(model.provisionalBookingId) {
        model.revertProvisionalBooking()
        onProvisionalBookingReverted.invoke()
    }
}

@Composable
private fun OnSearchResultCallbackEffect(model: SearchViewModel, onSearchResult: (ValidateJourneySearchResult) -> Unit) {
    val searchResult by model.searchResult.collectAsStateWithLifecycle()
    // Lets the running effect call the newest lambda without restarting when the caller passes a
    // new one.
    val updatedOnSearchResult by rememberUpdatedState(newValue = onSearchResult)
    // Setting the flow back to null changes the key, so the effect restarts, sees null and does
    // nothing. Because of that reset, a later result equal to the previous one, say the same value
    // twice, is still delivered a second time.
    LaunchedEffect(key1 = searchResult) {
        if (searchResult != null) {
            updatedOnSearchResult(searchResult!!)
            // Clear the result so it is delivered only once
            model.searchResult.update { null }
        }
    }
}

@Composable
private fun OnAddPassengerCallbackEffect(model: SearchViewModel, onAddPassenger: (String?, Int) -> Unit) {
    val result by model.addPassengerResult.collectAsStateWithLifecycle()
    val updatedOnAddPassenger by rememberUpdatedState(newValue = onAddPassenger)
    LaunchedEffect(key1 = result) {
        if (result != null) {
            // The first argument is always null here; the collected result goes in as the index.
            updatedOnAddPassenger(null, result!!)
            // Clear the result so it is delivered only once
            model.addPassengerResult.update { null }
        }
    }
}

/*
 * Connects the travel pass search screen to its view model. It collects UI state, sends user
 * actions either to the view model or to the caller's callbacks, and runs two side effects. A
 * search result is handed to the caller once and then cleared. The provisional booking revert runs
 * again whenever its id changes. A tap on search first notifies the view model, then launches a
 * coroutine that takes the enqueue flow.
 */
package se.sj.android.purchase.travel_pass.search

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity
import se.sj.android.purchase.travel_pass.SearchTravelPassState

@Suppress("LongMethod")
@Composable
fun SearchTravelPassRoute(
    searchDate: LocalDate,
    state: SearchTravelPassState,
    viewModel: SearchTravelPassViewModel = searchTravelPassViewModel(state),
    onSearchJourney: () -> Unit,
    onFinish: () -> Unit,
    onPickStation: (StationType, isSecondarySelection: Boolean) -> Unit,
    onSearchResult: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit,
    onPickCompanyAgreement: () -> Unit,
    onEnqueueSearch: () -> Flow<QueueFairResult>,
    onProvisionalBookingReverted: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen only recomposes from
    // state while visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This scope is tied to the composition, so a running search coroutine is cancelled when the
    // route leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    SearchResultCallbackEffect(searchDate, viewModel, onSearchResult)

    LoggedScreen("travelpass_search_trip") {
        val screenState = rememberScreenState(uiState = uiState)
        SearchTravelPassScreen(
            state = screenState,
            onFinish = onFinish,
            onPickStation = onPickStation,
            onSearchJourney = onSearchJourney,
            onSearch = {
                viewModel.onEnqueueSearch()
                coroutineScope.launch(
                    block = SearchTravelPassRouteSearchTravelPassRouteClosure1x4x1(
                        onEnqueueSearch,
                        viewModel,
                        context,
                    )
                )
            },
            onUpdateCategory = viewModel::updatePassengerCategory,
            onUpdateAge = viewModel::updatePassengerAge,
            onDismissDialog = viewModel::clearException,
            onPickCompanyAgreement = onPickCompanyAgreement,
        )
    }

    RevertProvisionalBookingEffect(viewModel, onProvisionalBookingReverted)
}

@Composable
private fun SearchResultCallbackEffect(
    date: LocalDate,
    model: SearchTravelPassViewModel,
    callback: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit
) {
    val searchResult: InitSearchTravelPassResult? by model.searchResult.collectAsStateWithLifecycle()
    val passenger = model.passenger

    // Keyed on the result, so each new non-null result restarts the effect; setting it back to
    // null restarts it too, but the null case does nothing.
    LaunchedEffect(searchResult) {
        searchResult?.let {
            // Clear the result so it is delivered only once
            model.searchResult.getAndUpdate { null }
            // The passenger was read during composition, so the value from the latest
            // recomposition is sent.
            callback(it, date, passenger)
        }
    }
}

@Composable
private fun RevertProvisionalBookingEffect(
    model: SearchTravelPassViewModel,
    callback: () -> Unit
) {
    // Runs on first composition and again each time the id changes; the callback fires only after
    // the revert call returns.
    LaunchedEffect(model.provisionalBookingId) {
        model.revertProvisionalBooking()
        callback()
    }
}

@Composable
fun searchTravelPassViewModel(
    state: SearchTravelPassState,
): SearchTravelPassViewModel {
    // Requires the composition context to be the Activity itself; any other context type makes
    // this cast throw.
    val activity = LocalContext.current as Activity
    val factory = EntryPointAccessors.fromActivity(
        activity,
        PurchaseTravelPassActivity.ViewModelFactoryProvider::class.java
    ).searchTravelPassViewModelFactory()

    // The view model is scoped to the current owner, so the factory and its state only apply when
    // the instance is first created.
    return viewModel(
        factory = SearchTravelPassViewModel.provideFactory(
            assistedFactory = factory,
            state = state,
        ),
    )
}

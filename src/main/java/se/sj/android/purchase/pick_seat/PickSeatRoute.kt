/*
 * Connects the seat-picking screen to its view model. The route collects the UI state in a
 * lifecycle-aware way, logs the screen under a name built from the journey direction and the pick
 * method, and passes every screen callback on to a view model method or closure. Two effects watch
 * one-shot results on the view model. Each calls a navigation callback and then resets its result,
 * so it fires once per update.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update

import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.shared.SearchJourneyDirection

@Composable
internal fun PickSeatRoute(
    viewModel: PickSeatViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onUpdatedSeatOption: () -> Unit,
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The logged name is recomputed from the current state, so switching direction or pick method
    // changes it.
    LoggedScreen(
        screenName = uiState.value.getScreenName()
    ) {
        val state = rememberPickSeatState(uiState.value)
        PickSeatScreen(
            state = state,
            dismissDialog = viewModel::clearException,
            navigateUp = onNavigateUp,
            onUpdateSpecificSeats = viewModel::updateSeats,
            onUpdateSeatMapSeats = viewModel::updateSeatMapSeats,
            onSelectOption = viewModel::selectSeatingOption,
            onUpdateSeatNumber = PickSeatRoutePickSeatRouteClosure1x6(viewModel),
            onUpdateCarriageNumber = PickSeatRoutePickSeatRouteClosure1x7(viewModel),
            onUpdateSeatPreference = PickSeatRoutePickSeatRouteClosure1x9(viewModel),
            onUpdateAislePreference = PickSeatRoutePickSeatRouteClosure1x8(viewModel),
            onUpdateSeatStrategy = PickSeatRoutePickSeatRouteClosure1x5(viewModel),
            onPreferredPickSeatMethodSelected = viewModel::setSelectedPickSeatMethod,
            onMovePassengers = viewModel.seatMapController::movePassengers,
            selectedSeatMapSeatProperty = viewModel.seatMapController.selectedSeatMapSeatProperty,
            onRetryFetchSeatMap = viewModel::retryFetchSeatMap,
            onBookingTimeout = onNavigateToHome,
            onConfirmSeatWarning = viewModel::onConfirmSeatWarning
        )
    }

    // A finished seat-option update calls onUpdatedSeatOption. A successful seat-map save
    // navigates up.
    OnSeatOptionsUpdatedEffect(
        viewModel,
        onUpdatedSeatOption
    )

    OnSeatMapSeatsUpdatedEffect(
        model = viewModel,
        callback = onNavigateUp
    )
}

// Notifies the callback once a seat option update has a result, then clears the result.
@Composable
private fun OnSeatOptionsUpdatedEffect(
    model: PickSeatViewModel,
    callback: () -> Unit,
) {
    // Wrapping the callback keeps the effect on the latest lambda without restarting it when the
    // caller passes a new one.
    val currentCallback by rememberUpdatedState(callback)
    val updateSeatOptionResult by model.updateSeatOptionResult.collectAsStateWithLifecycle()
    LaunchedEffect(updateSeatOptionResult) {
        if (updateSeatOptionResult != null) {
            currentCallback.invoke()
            // Clearing to null relaunches the effect, but the null guard makes that run do
            // nothing, so the callback fires once per result.
            model.updateSeatOptionResult.update { null }
        }
    }
}

// Notifies the callback once the seat map seats were updated, then resets the success flag.
@Composable
private fun OnSeatMapSeatsUpdatedEffect(
    model: PickSeatViewModel,
    callback: () -> Unit,
) {
    // The effect is keyed on this value, so it reruns whenever the flag changes.
    val updateSuccessful = model.updateSeatMapSeatsSuccess
    val currentCallback by rememberUpdatedState(callback)
    LaunchedEffect(updateSuccessful) {
        if (updateSuccessful) {
            currentCallback.invoke()
            // Resetting to false restarts the effect with false, which skips the callback.
            model.updateSeatMapSeatsSuccess = false
        }
    }
}

private fun PickSeatViewModel.UiState.getScreenName(): String {
    // For example, an outbound state using SeatMap gives "book_outward_seatmap". A return state
    // with any other method falls through to else.
    return when {
        isOutward() && isSeatMap() -> "book_outward_seatmap"
        isOutward() && !isSeatMap() -> "book_outward_select_seat"
        !isOutward() && isSeatMap() -> "book_return_seatmap"
        else -> "book_return_select_seat"
    }
}

/**
 * Any direction other than OUTBOUND counts as a return journey.
 */
private fun PickSeatViewModel.UiState.isOutward() = direction == SearchJourneyDirection.OUTBOUND

private fun PickSeatViewModel.UiState.isSeatMap(): Boolean {
    return pickSeatMethod == PickSeatMethod.SeatMap
}

/*
 * Connects the station picker screen to its view model. pickStationViewModel builds the view model
 * through a factory reached from the Context, passing the direction and reversal flag.
 * PickStationRoute collects its uiState, decides whether to show the suggestions explanation, and
 * wires each screen event to a view-model call. A chosen station is first recorded as recent, then
 * reported as a Station along with the view model's direction.
 */
package se.sj.android.purchase.travel_pass.pick_station

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.pick_station.repository.PickerStation
import se.sj.android.purchase.pick_station.ui.PickStationScreen
import se.sj.android.purchase.pick_station.ui.rememberPickStationScreenState
import se.sj.android.purchase.travel_pass.viewModelFactoryProvider

@Composable
fun pickStationViewModel(
    direction: StationType,
    stationsAreReversed: Boolean,
): PickStationViewModel {
    val factory = LocalContext.current
        .viewModelFactoryProvider
        .pickStationViewModelFactory()
        .let { PickStationViewModel.provideFactory(it, direction, stationsAreReversed) }

    return viewModel(factory = factory)
}

@Composable
fun PickStationRoute(
    direction: StationType,
    stationsAreReversed: Boolean,
    viewModel: PickStationViewModel = pickStationViewModel(direction, stationsAreReversed),
    onNavigateUp: () -> Unit,
    onStationSelected: (Station, StationType) -> Unit,
) {
    // Starts from UiState.Initial so the screen has a value before the flow emits; collection
    // stops while the lifecycle is below started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(PickStationViewModel.UiState.Initial)
    // The screen and the selection callback get the direction held by the view model, not the
    // parameter, because an existing view model keeps the direction it was created with.
    val currentDirection = viewModel.direction
    // The explanation shows for the origin field normally and for the destination field when
    // stations are reversed; stationsAreReversed true with direction Origin gives false.
    val shouldReverseInput = if (stationsAreReversed) {
        direction == StationType.Destination
    } else {
        direction == StationType.Origin
    }
    val state = rememberPickStationScreenState(uiState)
    PickStationScreen(
        state = state,
        onNavigateUp = onNavigateUp,
        direction = currentDirection,
        showStationSuggestionsExplanation = shouldReverseInput,
        onClearSearchQuery = { viewModel.filter.value = "" },
        onStationSelected = { onPickerStationSelected(viewModel, onStationSelected, it) },
        onAcknowledgeException = viewModel::clearException,
        onToggleFavoriteStation = viewModel::toggleFavoriteStation,
        onCloseRecentStation = viewModel::removeRecentStation,
        onLocationPermissionResult = viewModel::updateUserHasGrantedPermissions,
    )
}

private fun onPickerStationSelected(
    viewModel: PickStationViewModel,
    onStationSelected: (Station, StationType) -> Unit,
    station: PickerStation,
) {
    // The station is saved as recent before the caller is told, then converted to a Station for
    // the callback.
    viewModel.addRecentStation(station)
    onStationSelected(station.asStation(), viewModel.direction)
}

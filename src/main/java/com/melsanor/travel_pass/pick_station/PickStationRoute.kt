/*
 * Builds the station picker for one travel direction. A composable gets a PickStationViewModel
 * from the context's factory provider. The route collects that model's UI state with lifecycle
 * awareness and wires each screen callback to a view-model action or a caller lambda.
 */
package com.melsanor.travel_pass.pick_station

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melsanor.travel_pass.viewModelFactoryProvider
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.pick_station.ui.PickStationScreen
import se.sj.android.purchase.pick_station.ui.rememberPickStationScreenState

@Composable
fun pickStationViewModel(direction: StationType): PickStationViewModel {
    val context = LocalContext.current
    val factory = context.viewModelFactoryProvider
        .pickStationViewModelFactory()
        .let { factory ->
            PickStationViewModel.provideFactory(factory, direction, false)
        }
    // The factory only runs when no PickStationViewModel of this class is already stored for the
    // current owner; otherwise the existing instance comes back with whatever direction it was
    // created with.
    return viewModel<PickStationViewModel>(factory = factory)
}

@Composable
fun PickStationRoute(
    direction: StationType,
    viewModel: PickStationViewModel = pickStationViewModel(direction = direction),
    onNavigateUp: () -> Unit,
    onStationSelected: (Station, StationType) -> Unit,
) {
    // The screen shows Initial until the view model's flow first emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = PickStationViewModel.UiState.Initial)

    // Taken from the view model rather than the parameter, so the screen and the callback match
    // the instance actually in use.
    val direction = viewModel.direction

    PickStationScreen(
            state = rememberPickStationScreenState(uiState),
            onNavigateUp = onNavigateUp,
            direction = direction,
            onClearSearchQuery = {
                viewModel.filter.value = ""
            },
            onStationSelected = {
                viewModel.addRecentStation(it)
                onStationSelected(it.asStation(), viewModel.direction)
            },
            onAcknowledgeException = viewModel::clearException,
            onToggleFavoriteStation = viewModel::toggleFavoriteStation,
            onCloseRecentStation = viewModel::removeRecentStation,
        )
}

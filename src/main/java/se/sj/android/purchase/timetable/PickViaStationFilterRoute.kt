/*
 * Shows the shared station picker as a via-station filter, wiring a PickStationViewModel to
 * PickStationScreen. By default the model comes from pickStationViewModel, with the origin
 * direction and allowNoWhere set to false. A picked station is first added to the recent stations,
 * then handed to onStationSelected as a Station.
 */
package se.sj.android.purchase.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.main.viewModelFactoryProvider
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.pick_station.ui.PickStationScreen
import se.sj.android.purchase.pick_station.ui.rememberPickStationScreenState

@Composable
fun pickStationViewModel(
    direction: StationType,
    allowNoWhere: Boolean,
): PickStationViewModel {
    // Needs a context that carries viewModelFactoryProvider. viewModel then returns the same
    // instance from the ViewModelStoreOwner across recompositions.
    val factory = LocalContext.current.viewModelFactoryProvider.pickStationViewModelFactory()
    return viewModel(factory = PickStationViewModel.provideFactory(factory, direction, allowNoWhere))
}

@Composable
internal fun PickViaStationFilterRoute(
    model: PickStationViewModel = pickStationViewModel(
        direction = StationType.Origin,
        allowNoWhere = false,
    ),
    onNavigateUp: () -> Unit,
    onStationSelected: (Station) -> Unit,
) {
    // Starts at UiState.Initial and collects only while the lifecycle is at least STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle(initialValue = PickStationViewModel.UiState.Initial)
    // Clearing the search query writes an empty string to the model's filter.
    PickStationScreen(
        state = rememberPickStationScreenState(uiState = uiState),
        onNavigateUp = onNavigateUp,
        direction = model.direction,
        placeholderText = stringResource(R.string.purchase_timetableFilterScreen_viaStationPlaceholder),
        onClearSearchQuery = { model.filter.value = "" },
        onStationSelected = {
            model.addRecentStation(it)
            onStationSelected(it.asStation())
        },
        onAcknowledgeException = model::clearException,
        onToggleFavoriteStation = { id -> model.toggleFavoriteStation(id) },
        onCloseRecentStation = { id -> model.removeRecentStation(id) },
    )
}

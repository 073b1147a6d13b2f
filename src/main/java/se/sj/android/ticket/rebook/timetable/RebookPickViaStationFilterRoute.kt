/*
 * Shows the station search screen used to pick a via station for rebooking timetable filters.
 * pickStationViewModel builds a factory from the Context's provider and asks Compose for the view
 * model. The route collects the view model's UI state, remembers derived screen state and sends
 * user actions back to the view model. A chosen station is saved as recent before it is passed up
 * as a Station.
 */
package se.sj.android.ticket.rebook.timetable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.pick_station.ui.PickStationScreen
import se.sj.android.purchase.pick_station.ui.rememberPickStationScreenState
import se.sj.android.ticket.rebook.R
import se.sj.android.ticket.rebook.viewModelFactoryProvider

@Composable
fun pickStationViewModel(
    direction: StationType,
    typeaheadStrategy: Boolean,
): PickStationViewModel {
    val context = LocalContext.current
    val viewModelFactoryProvider = context.viewModelFactoryProvider
    // viewModel returns any instance already held by the current owner, so direction and
    // typeaheadStrategy only apply when it is first created.
    return viewModel<PickStationViewModel>(
        factory = PickStationViewModel.provideFactory(
            viewModelFactoryProvider.pickStationViewModelFactory(),
            direction,
            typeaheadStrategy,
        )
    )
}

@Composable
fun RebookPickViaStationFilterRoute(
    model: PickStationViewModel = pickStationViewModel(StationType.Origin, false),
    onNavigateUp: () -> Unit,
    onStationSelected: (Station) -> Unit,
) {
    // Initial is shown until the flow first emits, and collection pauses while the lifecycle is
    // below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle(PickStationViewModel.UiState.Initial)
    val direction = model.direction
    val pickStationsScreenState = rememberPickStationScreenState(uiState = uiState)
    val viaStationHint = stringResource(R.string.purchase_timetableFilterScreen_viaStationPlaceholder)

    PickStationScreen(
        state = pickStationsScreenState,
        onNavigateUp = onNavigateUp,
        direction = direction,
        placeholderText = viaStationHint,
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

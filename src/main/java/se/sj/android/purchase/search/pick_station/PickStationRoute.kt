/*
 * Shows the station picker for one direction, feeds the view model's UI state into the screen and
 * sends each user action to a view model method. The direction and reverse hint decide whether the
 * suggestions explanation appears. The screen is logged under a name chosen only by direction. A
 * picked station is first saved as recent in the view model, then passed up as a plain Station. By
 * default the view model comes from a factory on the context, seeded with direction and reverse
 * hint.
 */
package se.sj.android.purchase.search.pick_station

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.main.viewModelFactoryProvider
import se.sj.android.purchase.pick_station.PickStationViewModel
import se.sj.android.purchase.pick_station.ui.PickStationScreen
import se.sj.android.purchase.pick_station.ui.rememberPickStationScreenState

@Composable
fun PickStationRoute(
    direction: StationType,
    reverseHint: Boolean,
    viewModel: PickStationViewModel = pickStationViewModel(direction, reverseHint),
    onNavigateUp: () -> Unit,
    onStationSelected: (Station) -> Unit,
) {
    // UiState.Initial gives the screen a value before the flow first emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(PickStationViewModel.UiState.Initial)

    // The reverse hint flips which direction counts as the starting point
    val shouldShowNearbyStations = (reverseHint && direction == StationType.Destination) ||
        (!reverseHint && direction == StationType.Origin)

    // shouldShowNearbyStations is true in two cases: Origin without the hint, or Destination with
    // it. For example, Destination with reverseHint false gives false, so no explanation is shown.
    LoggedScreen(
        if (direction == StationType.Origin) "book_search_from" else "book_search_to",
    ) {
        // The screen gets viewModel.direction, not the parameter. Clearing the query sets the
        // filter to an empty string. Selection saves the station as recent before the caller's
        // callback runs.
        PickStationScreen(
            state = rememberPickStationScreenState(
                uiState = uiState,
            ),
            onNavigateUp = onNavigateUp,
            direction = viewModel.direction,
            showStationSuggestionsExplanation = shouldShowNearbyStations,
            onClearSearchQuery = {
                viewModel.filter.value = ""
            },
            onStationSelected = { station ->
                viewModel.addRecentStation(station)
                onStationSelected(station.asStation())
            },
            onAcknowledgeException = viewModel::clearException,
            onToggleFavoriteStation = viewModel::toggleFavoriteStation,
            onCloseRecentStation = viewModel::removeRecentStation,
            onLocationPermissionResult = viewModel::updateUserHasGrantedPermissions,
        )
    }
}

@Composable
fun pickStationViewModel(
    direction: StationType,
    reverseHint: Boolean,
): PickStationViewModel {
    val factory = LocalContext.current.viewModelFactoryProvider.pickStationViewModelFactory()
    // An instance already held by the current store owner is reused, so direction and reverseHint
    // take effect only when it is first created.
    return viewModel(factory = PickStationViewModel.provideFactory(factory, direction, reverseHint))
}

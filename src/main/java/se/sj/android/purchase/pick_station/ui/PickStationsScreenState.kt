/*
 * Holds everything the pick-station screen draws: loading and error-dialog state, the editable
 * filter text, and one station list per section. matchedStations and nearbyStations can be null,
 * while the favorite, popular and recent lists cannot.
 */
package se.sj.android.purchase.pick_station.ui

import androidx.compose.runtime.MutableState
import se.sj.android.purchase.pick_station.repository.PickerStation
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

data class PickStationsScreenState(
    val isLoading: Boolean,
    val reverseHint: Boolean,
    val filter: MutableState<String>,
    val errorDialogState: GenericErrorDialogState?,
    val matchedStations: List<PickerStation>?,
    val favoriteStations: List<PickerStation>,
    val popularStations: List<PickerStation>,
    val recentStations: List<PickerStation>,
    val nearbyStations: List<PickerStation>?,
)

/*
 * Defines two tab label composables and two preview lambdas that build a full PickSeatScreenState
 * by hand. Each preview gathers a station pair, three preview seats, picker states and selected
 * options. It wraps them positionally in PickSeatScreenState and then renders PickSeatScreen with
 * every callback a no-op. The previews differ in the chosen method, the error dialog state, the
 * flag after the method, and whether SeatMapPaneState carries a preview seat map. Because both
 * state constructors take many same-typed booleans by position, reordering those parameters would
 * shift what these previews show without any compile error.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * Tab label text with bodyMedium style; it takes no parameters, so only the string resource
 * decides what it says.
 */
internal val selectSeatTabLabel: @Composable () -> Unit =
    @Composable {
        Text(
            text = stringResource(R.string.purchase_placementSelectionScreen_selectSeatTab_action),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

/**
 * Uses the same style as selectSeatTabLabel so the two labels match; only the string resource
 * differs.
 */
internal val selectSeatmapTabLabel: @Composable () -> Unit =
    @Composable {
        Text(
            text = stringResource(R.string.purchase_placementSelectionScreen_selectSeatmapTab_action),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

// Preview content with the seat map method selected and a preview seat map.
internal val pickSeatScreenPreview: @Composable () -> Unit =
    @Composable {
        val stations = Station.Stockholm to Station.Gothenburg
        // Three seats, each built by its own Seat.preview() call.
        val seats = List(3) { Seat.preview() }
        val currentSeatsState = CurrentSeatsPickerState.preview()
        val seatTypeState = SeatTypePickerState.preview()
        val specificSeatState = SpecificSeatPickerState.preview(false)
        // Options use the CURRENT type and the EXACT strategy, with empty strings and SeatProperty
        // values filling the remaining slots.
        val selectedOptions =
            SelectedSeatOptions(
                PickSeatOptionsType.CURRENT,
                "",
                "",
                SeatProperty("", ""),
                SeatProperty("", ""),
                PickSeatStrategy.EXACT,
            )
        // SeatMap is passed as the method argument, followed by a true flag that the error preview
        // sets to false.
        val strategy = PickSeatMethod.SeatMap
        // Resources come from the current composition's context because SeatMapState.preview needs
        // them to build its map.
        val context = LocalContext.current
        val resources = context.resources
        // Arguments are positional: the dialog slot is null, the flag after the method is true,
        // and SeatMapPaneState holds a preview seat map with all six trailing flags false.
        val pickSeatScreenState =
            PickSeatScreenState(
                false,
                null,
                stations,
                selectedOptions,
                seats,
                currentSeatsState,
                seatTypeState,
                specificSeatState,
                strategy,
                true,
                false,
                SeatMapPaneState(
                    false,
                    SeatMapState.preview(resources = resources),
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                ),
                false,
                false,
                false,
                false,
            )
        // Every callback is an empty lambda, so interaction changes nothing;
        // selectedSeatMapSeatProperty is a remembered state that starts at null and keeps the same
        // holder across recompositions.
        PickSeatScreen(
            state = pickSeatScreenState,
            dismissDialog = {},
            navigateUp = {},
            onUpdateSpecificSeats = {},
            onUpdateSeatMapSeats = {},
            onSelectOption = {},
            onUpdateSeatNumber = {},
            onUpdateCarriageNumber = {},
            onUpdateSeatPreference = {},
            onUpdateAislePreference = {},
            onUpdateSeatStrategy = {},
            onPreferredPickSeatMethodSelected = {},
            onMovePassengers = {},
            selectedSeatMapSeatProperty = remember { mutableStateOf(null) },
            onRetryFetchSeatMap = {},
            onBookingTimeout = {},
            onConfirmSeatWarning = {},
        )
    }

// Preview content showing an error dialog with the specific seat method selected.
internal val pickSeatScreenErrorPreview: @Composable () -> Unit =
    @Composable {
        // This state goes in the second constructor slot, so this preview's state carries an error
        // dialog instead of null.
        val errorDialogState = GenericErrorDialogState("Test error", "Test error text")
        val stations = Station.Stockholm to Station.Gothenburg
        val seats = List(3) { Seat.preview() }
        val currentSeatsState = CurrentSeatsPickerState.preview()
        val seatTypeState = SeatTypePickerState.preview()
        val specificSeatState = SpecificSeatPickerState.preview(false)
        // These are the same selected options as pickSeatScreenPreview; the difference lies in the
        // method, the dialog, one flag and the pane contents.
        val selectedOptions =
            SelectedSeatOptions(
                PickSeatOptionsType.CURRENT,
                "",
                "",
                SeatProperty("", ""),
                SeatProperty("", ""),
                PickSeatStrategy.EXACT,
            )
        // The Specific method is followed by a false flag, unlike the true flag in the seat map
        // preview.
        val strategy = PickSeatMethod.Specific
        // SeatMapPaneState gets null instead of a seat map, so no context or resources are read
        // here.
        val pickSeatScreenState =
            PickSeatScreenState(
                false,
                errorDialogState,
                stations,
                selectedOptions,
                seats,
                currentSeatsState,
                seatTypeState,
                specificSeatState,
                strategy,
                false,
                false,
                SeatMapPaneState(false, null, false, false, false, false, false, false),
                false,
                false,
                false,
                false,
            )
        // The callbacks mirror the seat map preview; only the state passed in differs.
        PickSeatScreen(
            state = pickSeatScreenState,
            dismissDialog = {},
            navigateUp = {},
            onUpdateSpecificSeats = {},
            onUpdateSeatMapSeats = {},
            onSelectOption = {},
            onUpdateSeatNumber = {},
            onUpdateCarriageNumber = {},
            onUpdateSeatPreference = {},
            onUpdateAislePreference = {},
            onUpdateSeatStrategy = {},
            onPreferredPickSeatMethodSelected = {},
            onMovePassengers = {},
            selectedSeatMapSeatProperty = remember { mutableStateOf(null) },
            onRetryFetchSeatMap = {},
            onBookingTimeout = {},
            onConfirmSeatWarning = {},
        )
    }

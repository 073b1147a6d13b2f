/*
 * Holds one immutable snapshot of what the seat-picking screen shows: loading and error dialog, a
 * pair of route stations, the chosen option, current seats, each picker's state, seat-map
 * availability and pane, and the passenger's special needs and requests.
 */
package se.sj.android.purchase.pick_seat

import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * To change a field, make a new instance with copy(). Only isChangeSeatsWithoutSeatMapEnabled has
 * a default (true), so every other field must be passed, and only errorDialog and pickSeatMethod
 * may be null.
 */
data class PickSeatScreenState(
    val isLoading: Boolean,
    val errorDialog: ErrorDialogState?,
    val route: Pair<Station, Station>,
    val selectedOption: SelectedSeatOptions,
    val currentSeats: List<Seat>,
    val currentSeatsPickerState: CurrentSeatsPickerState,
    val seatTypePickerState: SeatTypePickerState,
    val specificSeatPickerState: SpecificSeatPickerState,
    val pickSeatMethod: PickSeatMethod?,
    val isSeatMapAvailable: Boolean,
    val hasSeatMap: Boolean,
    val seatMapPaneState: SeatMapPaneState,
    val hasPetSpecialNeed: Boolean,
    val hasWheelChairSpecialNeed: Boolean,
    val hasRequestedEasyAccess: Boolean,
    val hasRequestedNoAnimals: Boolean,
    val isChangeSeatsWithoutSeatMapEnabled: Boolean = true,
)

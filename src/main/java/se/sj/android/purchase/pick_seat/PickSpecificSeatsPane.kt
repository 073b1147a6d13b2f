/*
 * Lays out the list way of choosing seats as a column of notices followed by three option cards,
 * all driven by one PickSpecificSeatsState. The pane holds no state of its own. Each card reports
 * a tap as a PickSeatOptionsType, and each input reports its edits through its own callback. The
 * selection and the values change only when the caller passes in a new state.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPicker
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePicker
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPicker
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState

/**
 * What the list way of picking seats shows: the three seat options and the special need and seat
 * property notices that apply.
 */
data class PickSpecificSeatsState(
    val currentSeatsPickerState: CurrentSeatsPickerState,
    val seatTypePickerState: SeatTypePickerState,
    val specificSeatPickerState: SpecificSeatPickerState,
    val hasSeatMap: Boolean,
    val hasPetSpecialNeed: Boolean,
    val hasWheelChairSpecialNeed: Boolean,
    val hasRequestedNoAnimals: Boolean,
    val hasRequestedEasyAccess: Boolean,
)

/**
 * Picks seats from a list: keep the current seats, ask for a seat type, or give a carriage and
 * seat number. Selecting a card reports its option type; the caller marks it selected.
 */
@Composable
internal fun PickSpecificSeatsPane(
    modifier: Modifier = Modifier,
    pickState: PickSpecificSeatsState,
    onSelectOption: (PickSeatOptionsType) -> Unit,
    onUpdateSeatPreference: (SeatProperty?) -> Unit,
    onUpdateAislePreference: (SeatProperty?) -> Unit,
    onUpdateCarriageNumber: (String) -> Unit,
    onUpdateSeatNumber: (String) -> Unit,
    onUpdateSeatStrategy: (PickSeatStrategy) -> Unit,
    onSetErrorDialogMarkdownUrl: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each notice shows only when its flag in the state is set. Whatever string the info
        // component reports goes on to onSetErrorDialogMarkdownUrl.
        SeatPropertyAndSpecialNeedsInfo(
            showPetInfo = pickState.hasPetSpecialNeed,
            showWheelchairInfo = pickState.hasWheelChairSpecialNeed,
            showNoAnimalsInfo = pickState.hasRequestedNoAnimals,
            showEasyAccessInfo = pickState.hasRequestedEasyAccess,
            onShowInfoBottomSheet = onSetErrorDialogMarkdownUrl,
        )
        // The cards appear in a fixed order: current seats, seat type, then carriage and seat.
        // Selecting a card maps to exactly one PickSeatOptionsType.
        CurrentSeatsPicker(
            state = pickState.currentSeatsPickerState,
            onSelectCard = { onSelectOption(PickSeatOptionsType.CURRENT) },
        )
        // The seat and aisle preferences go straight to the caller, and either one may be passed
        // as null.
        SeatTypePicker(
            state = pickState.seatTypePickerState,
            onSelectCard = { onSelectOption(PickSeatOptionsType.BY_TYPE) },
            onUpdateSeatPreference = onUpdateSeatPreference,
            onUpdateAislePreference = onUpdateAislePreference,
        )
        // The carriage number, seat number and seat strategy edits pass through unchanged, and
        // their values come back only through specificSeatPickerState.
        SpecificSeatPicker(
            state = pickState.specificSeatPickerState,
            onSelectCard = { onSelectOption(PickSeatOptionsType.CARRIAGE_AND_SEAT) },
            onUpdateCarriageNumber = onUpdateCarriageNumber,
            onUpdateSeatNumber = onUpdateSeatNumber,
            onUpdateSeatStrategy = onUpdateSeatStrategy,
        )
    }
}

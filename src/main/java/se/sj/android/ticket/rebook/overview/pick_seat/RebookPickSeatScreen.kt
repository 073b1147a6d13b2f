/*
 * Connects the rebooking view model to the shared pick-seat screen. It collects the view model's
 * UI state, maps it into a remembered PickSeatScreenState and passes each user action straight
 * back to a view model method. A separate flow carries the result of a seat-option update. Once
 * that flow holds a value, the screen reports it to the caller and clears it, so each result is
 * delivered once. Error state becomes a specific dialog for bad-request and validation failures,
 * or a generic one otherwise.
 */
package se.sj.android.ticket.rebook.overview.pick_seat

import android.content.res.Resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

import se.sj.android.purchase.common.util.asGenericErrorDialog
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.purchase.pick_seat.PickSeatScreen
import se.sj.android.purchase.pick_seat.PickSeatScreenState
import se.sj.android.purchase.pick_seat.PickSeatStrategy
import se.sj.android.purchase.pick_seat.PickSeatViewModel
import se.sj.android.purchase.pick_seat.asText
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

@Composable
fun RebookPickSeatScreen(
    viewModel: RebookPickSeatViewModel,
    onNavigateUp: () -> Unit,
    onPickedSeat: (RebookPickSeatViewModel.PickedSeat) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    // Wrapping the callback lets the effect below call the latest onPickedSeat without restarting
    // when the caller passes a new lambda.
    val currentOnPickedSeat by rememberUpdatedState(onPickedSeat)
    val pickedSeat by viewModel.updateSeatOptionResult.collectAsState()

    // The effect restarts whenever pickedSeat changes. Resetting the flow to null afterwards makes
    // the next result a distinct change even if it equals the previous one, and the run triggered
    // by null does nothing.
    LaunchedEffect(pickedSeat) {
        pickedSeat?.let {
            currentOnPickedSeat(RebookPickSeatViewModel.PickedSeat.SeatOption(it))
            viewModel.updateSeatOptionResult.value = null
        }
    }

    val pickSeatState = rememberPickSeatState(state)

    // The callbacks are view model method references, so each user action updates the view model,
    // which emits a new uiState that is mapped again into pickSeatState.
    PickSeatScreen(
        state = pickSeatState,
        onResetException = viewModel::resetException,
        onNavigateUp = onNavigateUp,
        onUpdateSeatsOnBooking = viewModel::updateSeatsOnBooking,
        onSelectSeatingOption = viewModel::selectSeatingOption,
        onUpdateSelectedSeatNumber = viewModel::updateSelectedSeatNumber,
        onUpdateSelectedCarriageNumber = viewModel::updateSelectedCarriageNumber,
        onUpdateSelectedSeatPreference = viewModel::updateSelectedSeatPreference,
        onUpdateSelectedAislePreference = viewModel::updateSelectedAislePreference,
        onUpdateSelectedSeatStrategy = viewModel::updateSelectedSeatStrategy,
    )
}

@Composable
private fun rememberPickSeatState(state: RebookPickSeatViewModel.UiState, resources: Resources = LocalContext.current.resources): PickSeatScreenState {
    // The mapping is rebuilt only when the view model emits an unequal UiState or the resources
    // object changes.
    return remember(state, resources) {
        // Each picker is marked selected only when selectedOptions.type matches its kind. Both
        // preference lists start with a null entry followed by codes whose description is not
        // blank, so two codes, one of them blank, give [null, code]. Without seatOptions the
        // carriage list is empty and canSpecifySeatNumber is false. Only the first carriage error
        // and the first seat-number error are passed on.
        PickSeatScreenState(
            isLoading = state.isLoading,
            error = state.errorState.asDialogState(resources),
            originAndDestination = state.originAndDestination,
            selectedOptions = state.selectedOptions,
            currentSeats = state.currentSeats,
            currentSeatsPickerState = CurrentSeatsPickerState(
                isSelected = state.selectedOptions.type == PickSeatOptionsType.CURRENT,
                currentSeats = state.currentSeats,
                null,
            ),
            seatTypePickerState = SeatTypePickerState(
                isSelected = state.selectedOptions.type == PickSeatOptionsType.BY_TYPE,
                null,
                seatPreferences = listOf(null) + (state.seatOptions?.seatPreferenceCodes?.filter { it.description.isNotBlank() } ?: emptyList()),
                aislePreferences = listOf(null) + (state.seatOptions?.seatPlacementCodes?.filter { it.description.isNotBlank() } ?: emptyList()),
                selectedSeatPreference = state.selectedOptions.seatPreference,
                selectedAislePreference = state.selectedOptions.aislePreference,
            ),
            specificSeatPickerState = SpecificSeatPickerState(
                isSelected = state.selectedOptions.type == PickSeatOptionsType.CARRIAGE_AND_SEAT,
                null,
                carriageNumbers = state.seatOptions?.carriageNumbers ?: emptyList(),
                selectedCarriageNumber = state.selectedOptions.carriageNumber,
                selectedSeatNumber = state.selectedOptions.seatNumber,
                carriageNumberError = state.errorState.validationErrors.filterIsInstance<PickSeatViewModel.ValidationError.CarriageError>().firstOrNull(),
                seatNumberError = state.errorState.validationErrors.filterIsInstance<PickSeatViewModel.ValidationError.SeatNumberError>().firstOrNull(),
                isCloseTo = state.selectedOptions.seatStrategy == PickSeatStrategy.CLOSE_TO,
                canSpecifySeatNumber = state.seatOptions?.canSpecifySeat ?: false,
            ),
        )
    }
}

/**
 * A bad request gets fixed could-not-choose-seat texts, and a validation failure gets its own
 * title with the validation errors rendered as text. Any other exception gets the generic dialog,
 * and a null exception yields null, so no dialog is shown.
 */
private fun RebookPickSeatViewModel.ErrorState.asDialogState(resources: Resources) =
    when (exception) {
        is PickSeatViewModel.BadRequestException -> ErrorDialogState(
            title = resources.getString(R.string.purchase_pickSeat_couldNotChooseSeatErrorTitle_label),
            text = resources.getString(R.string.purchase_pickSeat_couldNotChooseSeatErrorText_text),
        )
        is PickSeatViewModel.ValidationException -> ErrorDialogState(
            title = resources.getString(R.string.purchase_pickSeat_validationErrorTitle_label),
            text = validationErrors.asText(resources),
        )
        else -> exception?.asGenericErrorDialog(resources)
    }

package se.sj.android.ticket.rebook.overview.pick_seat

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.util.SeatWarningErrorDialogState
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel.ValidationError
import se.sj.android.purchase.pick_seat.PickSeatMethod
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.purchase.pick_seat.PickSeatScreen
import se.sj.android.purchase.pick_seat.PickSeatScreenState
import se.sj.android.purchase.pick_seat.PickSeatStrategy
import se.sj.android.purchase.pick_seat.asText
import se.sj.android.purchase.pick_seat.ui.CurrentSeatState
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

@Composable
fun RebookPickSeatRoute(
    viewModel: RebookPickSeatViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onUpdatedSeatOption: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Screen tracking is flagged as a Google screen only once a pick-seat method has been chosen;
    // while it is null the screen still logs under a name, which then falls back to the
    // select_seat variant.
    LoggedScreen(
        screenName = uiState.screenName,
        isGoogleScreen = uiState.pickSeatMethod != null,
        pickSeatMethod = uiState.pickSeatMethod,
    ) {
        val state = uiState.rememberPickSeatState()
        PickSeatScreen(
            pickSeatScreenState = state,
            onRetry = viewModel::retry,
            onNavigateUp = onNavigateUp,
            onChangeSeat = viewModel::changeSeat,
            onDeleteSeat = viewModel::deleteSeat,
            onPickByType = viewModel::changeSeatOption,
            onPickSeat = viewModel::performSeatReservation,
            onValidatePickSeat = viewModel::validatePickSeat,
            onWarningContinue = viewModel::onWarningContinue,
            onWarningCancel = viewModel::onWarningCancel,
            onPickAnotherSeatMap = viewModel::onPickAnotherSeatMap,
            onChangeSeatTypeSelected = viewModel.seatMapController::updatedSeatMapSeatProperty,
            onChangeSeatTypeAssigned = viewModel::updateSelectePlacementCodes,
            selectedSeatMapSeatProperty = viewModel.seatMapController.selectedSeatMapSeatProperty,
            onPickSeatMap = viewModel::onPickSeatMap,
            onNavigateToHome = onNavigateToHome,
            onSaveSeatMapSeats = viewModel::onUpdateSeatMapSeats,
        )
    }
    // Both effects sit outside LoggedScreen, so they run whatever that wrapper renders.
    OnSeatOptionsUpdatedEffect(viewModel, onUpdatedSeatOption)
    OnSeatMapSeatsUpdatedEffect(viewModel, onNavigateUp)
}

@Composable
private fun OnSeatMapSeatsUpdatedEffect(viewModel: RebookPickSeatViewModel, callback: () -> Unit) {
    // A plain property read, not a flow, so the effect only reruns when recomposition sees the new
    // value.
    val updateSuccess = viewModel.updateSeatMapSeatsSuccess
    // rememberUpdatedState keeps the newest callback without restarting the effect when the lambda
    // changes.
    val currentCallback by rememberUpdatedState(callback)
    // Keyed on the boolean, so the callback runs once per false-to-true change; resetting to false
    // afterwards lets a later success trigger it again.
    LaunchedEffect(updateSuccess) {
        if (updateSuccess) {
            currentCallback()
            viewModel.updateSeatMapSeatsSuccess = false
        }
    }
}


@Composable
private fun OnSeatOptionsUpdatedEffect(viewModel: RebookPickSeatViewModel, callback: () -> Unit) {
    val currentCallback by rememberUpdatedState(callback)
    val updateSeatOptionResult by viewModel.updateSeatOptionResult.collectAsStateWithLifecycle()
    // Keyed on the result value; two equal results in a row would not retrigger, which is another
    // reason it is cleared after handling.
    LaunchedEffect(updateSeatOptionResult) {
        if (updateSeatOptionResult != null) {
            currentCallback()
            // Reset so the same result is not handled again
            viewModel.updateSeatOptionResult.update { null }
        }
    }
}

private val RebookPickSeatViewModel.UiState.screenName: String
    get() {
        val outward = isOutward
        val disruption = hasDisruption
        val seatMap = isSeatMap
        // Eight names, one per combination of direction, disruption and seat-map flags; for
        // example an outward rebook with no disruption using the seat map logs
        // "rebook_outward_seatmap". The final else covers return, no disruption, no seat map.
        return when {
            outward && disruption && seatMap -> "disruptionrrebook_outward_seatmap"
            outward && disruption && !seatMap -> "disruptionrrebook_outward_select_seat"
            outward && !disruption && seatMap -> "rebook_outward_seatmap"
            outward && !disruption && !seatMap -> "rebook_outward_select_seat"
            !outward && disruption && seatMap -> "disruptionrrebook_return_seatmap"
            !outward && disruption && !seatMap -> "disruptionrebook_return_select_seat"
            !outward && !disruption && seatMap -> "rebook_return_seatmap"
            else -> "rebook_return_select_seat"
        }
    }

private val RebookPickSeatViewModel.UiState.isOutward get() = direction == SearchJourneyDirection.OUTBOUND

private val RebookPickSeatViewModel.UiState.isSeatMap get() = pickSeatMethod == PickSeatMethod.SeatMap

@Composable
private fun RebookPickSeatViewModel.UiState.rememberPickSeatState(
    resources: Resources = LocalContext.current.resources
): PickSeatScreenState {
    // Keyed on the whole UiState and the Resources, so any change to uiState (a new instance from
    // the flow) rebuilds the screen state, while recompositions with the same state reuse the last
    // one.
    return remember(this, resources) {
        PickSeatScreenState(
            isLoading = isLoading,
            errorDialogState = errorState.asDialogState(resources),
            originAndDestination = originAndDestination,
            selectedOptions = selectedOptions,
            seats = requiredProducts.mapNotNull { it.seat },
            currentSeatsPickerState = selectedOptions.run {
                CurrentSeatsPickerState(
                    currentSeatsSelected = type == PickSeatOptionsType.CURRENT,
                    seats = requiredProducts.mapNotNull { product ->
                        product.seat?.let { seat ->
                            CurrentSeatState(
                                number = seat.number,
                                carriage = seat.carriage,
                                properties = product.seatProperties.mapNotNull { it.description }
                                    .joinToString(),
                            )
                        }
                    }
                )
            },
            seatTypePickerState = selectedOptions.run {
                // A null entry stands for "no preference"; it is put first in both option lists
                // and is always the initial selected seat type, so the picker opens on that entry.
                val allPropertiesOption = null
                SeatTypePickerState(
                    seatTypeSelected = type == PickSeatOptionsType.BY_TYPE,
                    selectedSeatType = allPropertiesOption,
                    placementOptions = buildList {
                        add(allPropertiesOption)
                        // Missing seat options leave only the null entry, so the placement list is
                        // never empty.
                        addAll(seatOptions?.seatPreferenceCodes ?: emptyList())
                    },
                    carriageOptions = buildList {
                        add(allPropertiesOption)
                        addAll(seatOptions?.seatPlacementCodes ?: emptyList())
                    },
                    seatTypeSelection = seatPreference,
                    carriageTypeSelection = aislePreference,
                    placementError = errorState.validationErrors.filterIsInstance<ValidationError.FeaturePreferenceError>()
                        .firstOrNull(),
                    carriageError = errorState.validationErrors.filterIsInstance<ValidationError.PlacementPreferenceError>()
                        .firstOrNull()
                )
            },
            specificSeatPickerState = selectedOptions.run {
                SpecificSeatPickerState(
                    specificSeatSelected = type == PickSeatOptionsType.CARRIAGE_AND_SEAT,
                    carriages = seatOptions?.carriageNumbers ?: emptyList(),
                    selectedCarriage = carriageNumber,
                    selectedSeatId = seatNumber,
                    carriageErrorText = errorState.validationErrors
                        .filterIsInstance<ValidationError.CarriageError>()
                        .firstOrNull(),
                    seatErrorText = errorState.validationErrors
                        .filterIsInstance<ValidationError.SeatNumberError>()
                        .firstOrNull(),
                    closeTo = seatStrategy == PickSeatStrategy.CLOSE_TO,
                    allowAdvanced = seatOptions?.canSpecifySeat ?: false,
                    allowCarriageSelection = seatOptions?.canSpecifyCarriage ?: false,
                    allowCloseSelection = seatOptions?.canSpecifyCloseTo ?: false,
                )
            },
            pickSeatMethod = pickSeatMethod,
            isSeatMapAvailable = isSeatMapAvailable,
            hasSeatMap = hasSeatMap,
            seatMapPaneState = seatMapPaneState,
            hasRequestedPet = hasPetSpecialNeed,
            hasRequestedWheelchair = hasWheelChairSpecialNeed,
            hasRequestedEasyAccess = hasRequestedEasyAccess,
            hasRequestedNoAnimals = hasRequestedNoAnimals,
        )
    }
}

private fun BasePickSeatViewModel.ErrorState.asDialogState(resources: Resources): ErrorDialogState? =
    when {
        // Order matters: the exception type is tested before the fallback, so a seat warning gets
        // its own continue/cancel dialog instead of the generic one.
        exception is BasePickSeatViewModel.SeatWarningException -> SeatWarningErrorDialogState(
            title = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogTitle),
            message = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogDescription),
            continueText = resources.getString(R.string.common_continue),
            cancelText = resources.getString(R.string.common_cancel),
        )

        exception is BasePickSeatViewModel.BadRequestException -> GenericErrorDialogState(
            title = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionFailedDialogTitle),
            message = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionFailedDialogMessage),
        )

        // Only the validation errors are shown as the message, with no title.
        exception is BasePickSeatViewModel.ValidationException -> GenericErrorDialogState(
            message = validationErrors.asText(resources),
        )

        else -> exception?.asGenericErrorDialog(resources)
    }

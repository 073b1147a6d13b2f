/*
 * Connects the change-seats view model to the shared pick-seat screen. The route collects the view
 * model's UI state, converts it into a PickSeatScreenState, and routes each screen callback to a
 * view-model method or its seat-map controller. Two effects watch for one-shot results: a chosen
 * seat option type and a seat-map success flag. Each effect reports its result to the caller
 * together with the view model's service identifier, then resets it so it is delivered only once.
 */
package se.sj.android.ticket.change_seats.pick_seat

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.purchase.common.util.SeatWarningErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.purchase.pick_seat.BasePickSeatViewModel
import se.sj.android.purchase.pick_seat.PickSeatMethod
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.purchase.pick_seat.PickSeatScreen
import se.sj.android.purchase.pick_seat.PickSeatScreenState
import se.sj.android.purchase.pick_seat.PickSeatStrategy
import se.sj.android.purchase.pick_seat.R
import se.sj.android.purchase.pick_seat.ui.CurrentSeatState
import se.sj.android.purchase.pick_seat.ui.CurrentSeatsPickerState
import se.sj.android.purchase.pick_seat.ui.SeatTypePickerState
import se.sj.android.purchase.pick_seat.ui.SpecificSeatPickerState

@Composable
internal fun ChangeSeatsPickSeatRoute(
    viewModel: ChangeSeatsPickSeatViewModel,
    onNavigateUp: () -> Unit,
    onUpdatedSeatOption: (PickSeatMethod, PickSeatOptionsType?, serviceIdentifier: String) -> Unit,
    navigationAction: @Composable () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below started, so the
    // screen stops receiving state while it is not visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // A booking timeout reuses onNavigateUp, so dismissing the timeout dialog leaves the screen
    // the same way the back action does.
    PickSeatScreen(
        state = rememberPickSeatState(state = state),
        dismissDialog = viewModel::clearException,
        navigateUp = onNavigateUp,
        navigationAction = navigationAction,
        onUpdateSpecificSeats = viewModel::updateSeats,
        onUpdateSeatMapSeats = viewModel::updateSeatMapSeats,
        onSelectOption = viewModel::selectSeatingOption,
        onUpdateSeatNumber = viewModel::updateSelectedSeatNumber,
        onUpdateCarriageNumber = viewModel::updateSelectedCarriageNumber,
        onUpdateSeatPreference = viewModel::updateSelectedSeatPreference,
        onUpdateAislePreference = viewModel::updateSelectedAislePreference,
        onUpdateSeatStrategy = viewModel::updateSelectedSeatStrategy,
        onPreferredPickSeatMethodSelected = viewModel::setSelectedPickSeatMethod,
        onMovePassengers = viewModel.seatMapController::movePassengers,
        selectedSeatMapSeatProperty = viewModel.seatMapController.selectedSeatMapSeatProperty,
        onRetryFetchSeatMap = viewModel::retryFetchSeatMap,
        onBookingTimeout = onNavigateUp,
        onConfirmSeatWarning = viewModel::onConfirmSeatWarning,
    )

    // Both effects report through the same onUpdatedSeatOption. This one sends
    // PickSeatMethod.Specific with the chosen option type, and the next one sends
    // PickSeatMethod.SeatMap with a null type.
    OnSeatOptionsUpdatedEffect(model = viewModel, onSeatOptionsUpdated = onUpdatedSeatOption)
    OnSeatMapSeatsUpdatedEffect(model = viewModel, onSeatsUpdated = onUpdatedSeatOption)
}

/**
 * Reports a completed option update from the view model's updateSeatOptionResult flow, then clears
 * the flow value.
 */
@Composable
private fun OnSeatOptionsUpdatedEffect(
    model: ChangeSeatsPickSeatViewModel,
    onSeatOptionsUpdated: (pickSeatMethod: PickSeatMethod, type: PickSeatOptionsType?, serviceIdentifier: String) -> Unit,
) {
    // rememberUpdatedState lets the running effect call the newest callback without restarting
    // when the caller passes a new lambda.
    val currentOnSeatOptionsUpdated by rememberUpdatedState(newValue = onSeatOptionsUpdated)
    val updateSeatOptionResult by model.updateSeatOptionResult.collectAsStateWithLifecycle()
    // The effect is keyed on the result, so it restarts for each new value. The restart caused by
    // the reset to null runs the block again but does nothing.
    LaunchedEffect(updateSeatOptionResult) {
        updateSeatOptionResult?.let { type ->
            currentOnSeatOptionsUpdated(PickSeatMethod.Specific, type, model.serviceIdentifier)
            // Setting the value back to null after delivery keeps the same result from being
            // reported again if the effect re-enters composition.
            model.updateSeatOptionResult.update { null }
        }
    }
}

/**
 * Works like the option effect, but uses a boolean on the view model instead of a flow.
 */
@Composable
private fun OnSeatMapSeatsUpdatedEffect(
    model: ChangeSeatsPickSeatViewModel,
    onSeatsUpdated: (pickSeatMethod: PickSeatMethod, type: PickSeatOptionsType?, serviceIdentifier: String) -> Unit,
) {
    // The flag is read during composition, so the effect key changes only when a recomposition
    // reads a new value.
    val updateSeatMapSeatsSuccess = model.updateSeatMapSeatsSuccess
    val currentOnSeatOptionsUpdated by rememberUpdatedState(newValue = onSeatsUpdated)
    LaunchedEffect(updateSeatMapSeatsSuccess) {
        if (updateSeatMapSeatsSuccess) {
            currentOnSeatOptionsUpdated(PickSeatMethod.SeatMap, null, model.serviceIdentifier)
            // Resetting to false means the next success must set the flag to true again before the
            // caller is notified again.
            model.updateSeatMapSeatsSuccess = false
        }
    }
}

/**
 * Builds the immutable screen model from the UI state, resolving dialog strings through the
 * supplied resources.
 */
@Composable
private fun rememberPickSeatState(
    state: ChangeSeatsPickSeatViewModel.UiState,
    resources: Resources = LocalContext.current.resources
): PickSeatScreenState {
    // While state and resources stay equal, the previously built screen state is reused instead of
    // being rebuilt on every recomposition.
    return remember(
        state,
        resources,
    ) {
        // Products without a seat are dropped from both currentSeats and currentSeatStates. When
        // seatOptions is null, carriages is empty and every capability flag is false. Only the
        // first validation error of each subtype is shown for its field.
        PickSeatScreenState(
            isLoading = state.isLoading,
            errorDialog = when {
                // The order of the checks matters. A seat warning gets a confirm/cancel dialog
                // whose confirm goes to onConfirmSeatWarning. A booking timeout is checked next.
                // Any other case, including no exception, falls through to the error state's own
                // dialog mapping.
                state.errorState.exception is BasePickSeatViewModel.SeatWarningException -> SeatWarningErrorDialogState(
                    title = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogTitle),
                    text = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogDescription),
                    confirmAction = resources.getString(R.string.common_continue),
                    dismissAction = resources.getString(R.string.common_cancel),
                )
                // Comparing with true treats a null exception as no timeout.
                state.errorState.exception?.isBookingTimeoutError() == true -> purchaseBookingTimeoutErrorDialogState(resources)
                else -> state.errorState.asDialogState(resources)
            },
            route = state.originAndDestination,
            selectedOption = state.selectedOptions,
            currentSeats = state.requiredProducts.mapNotNull(RequiredProduct::seat),
            currentSeatsPickerState = CurrentSeatsPickerState(
                isSelected = state.selectedOptions.type == PickSeatOptionsType.CURRENT,
                currentSeatStates = state.requiredProducts.mapNotNull { requiredProduct ->
                    requiredProduct.seat?.let { seat ->
                        CurrentSeatState(
                            number = seat.number,
                            carriage = seat.carriage,
                            seatProperties = requiredProduct.seatProperties.joinToString { it.description },
                        )
                    }
                },
                price = null,
            ),
            seatTypePickerState = SeatTypePickerState(
                isSelected = state.selectedOptions.type == PickSeatOptionsType.BY_TYPE,
                price = null,
                selectedSeatingOption = state.selectedOptions.seatPreference,
                selectedAisleOption = state.selectedOptions.aislePreference,
                seatingOptions = buildList {
                    // The leading null entry acts as a no-preference choice. For example, seat
                    // preference codes [A, B] produce options [null, A, B], and missing seat
                    // options produce just [null].
                    add(null)
                    addAll(state.seatOptions?.seatPreferenceCodes.orEmpty())
                },
                aisleOptions = buildList {
                    // The aisle list follows the same pattern: null first, then any placement
                    // codes. This keeps an unselected aisle preference representable.
                    add(null)
                    addAll(state.seatOptions?.seatPlacementCodes.orEmpty())
                },
                featurePreferenceError = state.errorState.validationErrors.filterIsInstance<BasePickSeatViewModel.ValidationError.FeaturePreferenceError>()
                    .firstOrNull(),
                placementPreferenceEr = state.errorState.validationErrors.filterIsInstance<BasePickSeatViewModel.ValidationError.PlacementPreferenceError>()
                    .firstOrNull(),
            ),
            specificSeatPickerState = SpecificSeatPickerState(
                isSelected = state.selectedOptions.type == PickSeatOptionsType.CARRIAGE_AND_SEAT,
                carriages = state.seatOptions?.carriageNumbers ?: emptyList(),
                selectedCarriage = state.selectedOptions.carriageNumber,
                selectedSeat = state.selectedOptions.seatNumber,
                carriageError = state.errorState.validationErrors.filterIsInstance<BasePickSeatViewModel.ValidationError.CarriageError>()
                    .firstOrNull(),
                seatNumberError = state.errorState.validationErrors.filterIsInstance<BasePickSeatViewModel.ValidationError.SeatNumberError>()
                    .firstOrNull(),
                allowCloseTo = state.selectedOptions.seatStrategy == PickSeatStrategy.CLOSE_TO,
                canSelectSeat = state.seatOptions?.canSpecifySeat ?: false,
                canSelectCarriage = state.seatOptions?.canSpecifyCarriage ?: false,
                canSpecifyCloseTo = state.seatOptions?.canSpecifyCloseTo ?: false,
            ),
            pickSeatMethod = state.pickSeatMethod,
            isSeatMapAvailable = state.isSeatMapAvailable,
            hasSeatMap = state.hasSeatMap,
            seatMapPaneState = state.seatMapPaneState,
            hasPetSpecialNeed = state.hasPetSpecialNeed,
            hasWheelChairSpecialNeed = state.hasWheelchairSpecialNeed,
            hasRequestedEasyAccess = state.hasRequestedEasyAccess,
            hasRequestedNoAnimals = state.hasRequestedNoAnimals,
            isChangeSeatsWithoutSeatMapEnabled = state.isChangeSeatsWithoutSeatMapEnabled,
        )
    }
}

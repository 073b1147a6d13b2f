/*
 * Adapts the rebook seat-selection view model to the shared pick-seat screen. The route collects
 * the view model's UiState, turns it into a PickSeatScreenState with rememberPickSeatState, and
 * passes view model methods to the screen as callbacks. Two side effects watch for a finished
 * seat-option update and a finished seat-map update, call the matching navigation callback, and
 * then reset the signal so that it is handled once. Error dialogs are chosen in a fixed order:
 * seat warning, then booking timeout, then the mapping in asDialogState.
 */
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
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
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
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState can lag while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    LoggedScreen(
        screenName = uiState.screenName,
    ) {
        // The screen state is rebuilt only when uiState or resources change, because both are keys
        // of the remember inside rememberPickSeatState.
        val state = rememberPickSeatState(uiState)
        PickSeatScreen(
            state = state,
            dismissDialog = viewModel::clearException,
            navigateUp = onNavigateUp,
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
            onBookingTimeout = onNavigateToHome,
            onConfirmSeatWarning = viewModel::onConfirmSeatWarning,
        )
    }
    // Both effects sit outside LoggedScreen, so they run whatever content LoggedScreen shows. A
    // seat-option result leads to onUpdatedSeatOption, and a seat-map success leads to
    // onNavigateUp.
    OnSeatOptionsUpdatedEffect(viewModel, onUpdatedSeatOption)
    OnSeatMapSeatsUpdatedEffect(viewModel, onNavigateUp)
}

@Composable
private fun OnSeatMapSeatsUpdatedEffect(viewModel: RebookPickSeatViewModel, callback: () -> Unit) {
    // The flag is read directly from the view model on each recomposition and used as the effect
    // key, so the effect restarts only when the value read here changes.
    val updateSuccess = viewModel.updateSeatMapSeatsSuccess
    // rememberUpdatedState lets a new callback from the caller take effect without restarting the
    // LaunchedEffect.
    val currentCallback by rememberUpdatedState(callback)
    LaunchedEffect(updateSuccess) {
        if (updateSuccess) {
            currentCallback()
            // Setting the flag back to false means a later success changes the key again. When the
            // effect runs with false, it does nothing.
            viewModel.updateSeatMapSeatsSuccess = false
        }
    }
}


@Composable
private fun OnSeatOptionsUpdatedEffect(viewModel: RebookPickSeatViewModel, callback: () -> Unit) {
    val currentCallback by rememberUpdatedState(callback)
    // updateSeatOptionResult is a mutable flow, since update is called on it below. Collecting it
    // here turns each non-null result into a key change.
    val updateSeatOptionResult by viewModel.updateSeatOptionResult.collectAsStateWithLifecycle()
    // When the result is reset to null, the key changes and the effect reruns, but the null check
    // makes that run a no-op.
    LaunchedEffect(updateSeatOptionResult) {
        if (updateSeatOptionResult != null) {
            currentCallback()
            // Reset so the same result is not handled again
            viewModel.updateSeatOptionResult.update { null }
        }
    }
}

/**
 * Three flags give eight combinations, and each branch covers one. For example, a non-outbound
 * direction with no disruption and the seat-map method gives "rebook_return_seatmap". The else
 * branch covers the only remaining case, where all three flags are false.
 */
private val RebookPickSeatViewModel.UiState.screenName: String
    get() {
        // Each getter is read once into a local so every branch tests the same values.
        val outward = isOutward
        val disruption = hasDisruption
        val seatMap = isSeatMap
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

/**
 * Any direction other than OUTBOUND counts as a return leg in the screen names.
 */
private val RebookPickSeatViewModel.UiState.isOutward get() = direction == SearchJourneyDirection.OUTBOUND

/**
 * Any pick method other than SeatMap leads to the "select_seat" screen names.
 */
private val RebookPickSeatViewModel.UiState.isSeatMap get() = pickSeatMethod == PickSeatMethod.SeatMap

/**
 * Builds the whole screen state from uiState, resolving string resources for the dialogs. The
 * result is cached per uiState and resources pair.
 */
@Composable
private fun rememberPickSeatState(
    uiState: RebookPickSeatViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
) = remember(uiState, resources) {
    PickSeatScreenState(
        isLoading = uiState.isLoading,
        errorDialog = if (uiState.errorState.exception is BasePickSeatViewModel.SeatWarningException) {
            SeatWarningErrorDialogState(
                title = resources.getString(
                    R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogTitle
                ),
                text = resources.getString(
                    R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogDescription
                ),
                confirmAction = resources.getString(
                    R.string.common_continue
                ),
                dismissAction = resources.getString(
                    R.string.common_cancel
                )
            )
        } else {
            // A booking-timeout exception uses the rebook timeout dialog. If there is no
            // exception, or it is not a timeout, the let yields null and the elvis falls through
            // to asDialogState, which may itself return null, meaning no dialog.
            uiState.errorState.exception?.takeIf { it.isBookingTimeoutError() }?.let {
                rebookBookingTimeoutErrorDialogState(resources)
            } ?: uiState.errorState.asDialogState(resources)
        },
        route = uiState.originAndDestination,
        selectedOption = uiState.selectedOptions,
        currentSeats = uiState.requiredProducts.mapNotNull { it.seat },
        currentSeatsPickerState = CurrentSeatsPickerState(
            isSelected = uiState.selectedOptions.type == PickSeatOptionsType.CURRENT,
            currentSeatStates = uiState.requiredProducts.mapNotNull { requiredProduct ->
                requiredProduct.seat?.let { seat ->
                    CurrentSeatState(
                        number = seat.number,
                        carriage = seat.carriage,
                        seatProperties = requiredProduct.seatProperties
                            .mapNotNull { seatProperty ->
                                seatProperty.description
                            }.joinToString()
                    )
                }
            },
            price = null,
        ),
        seatTypePickerState = SeatTypePickerState(
            isSelected = uiState.selectedOptions.type == PickSeatOptionsType.BY_TYPE,
            null,
            seatingOptions = buildList {
                // The leading null entry gives the picker an option that matches a null
                // selectedSeatingOption. When seatOptions is null the list is just [null].
                add(null)
                addAll(
                    uiState.seatOptions?.seatPreferenceCodes ?: emptyList()
                )
            },
            aisleOptions = buildList {
                // The same rule applies to aisle options: one null entry first, then the placement
                // codes, or only [null] when seatOptions is missing.
                add(null)
                addAll(
                    uiState.seatOptions?.seatPlacementCodes ?: emptyList()
                )
            },
            selectedSeatingOption = uiState.selectedOptions.seatPreference,
            selectedAisleOption = uiState.selectedOptions.aislePreference,
            featurePreferenceError = uiState.errorState.validationErrors.filterIsInstance<ValidationError.FeaturePreferenceError>()
                .firstOrNull(),
            placementPreferenceEr = uiState.errorState.validationErrors.filterIsInstance<ValidationError.PlacementPreferenceError>()
                .firstOrNull()
        ),
        specificSeatPickerState = SpecificSeatPickerState(
            isSelected = uiState.selectedOptions.type == PickSeatOptionsType.CARRIAGE_AND_SEAT,
            carriages = uiState.seatOptions?.carriageNumbers ?: emptyList(),
            selectedCarriage = uiState.selectedOptions.carriageNumber,
            selectedSeat = uiState.selectedOptions.seatNumber,
            carriageError = uiState.errorState.validationErrors.filterIsInstance<ValidationError.CarriageError>()
                .firstOrNull(),
            seatNumberError = uiState.errorState.validationErrors.filterIsInstance<ValidationError.SeatNumberError>()
                .firstOrNull(),
            allowCloseTo = uiState.selectedOptions.seatStrategy == PickSeatStrategy.CLOSE_TO,
            canSelectSeat = uiState.seatOptions?.canSpecifySeat ?: false,
            canSelectCarriage = uiState.seatOptions?.canSpecifyCarriage ?: false,
            canSpecifyCloseTo = uiState.seatOptions?.canSpecifyCloseTo ?: false
        ),
        pickSeatMethod = uiState.pickSeatMethod,
        isSeatMapAvailable = uiState.isSeatMapAvailable,
        hasSeatMap = uiState.hasSeatMap,
        seatMapPaneState = uiState.seatMapPaneState,
        hasPetSpecialNeed = uiState.hasPetSpecialNeed,
        hasWheelChairSpecialNeed = uiState.hasWheelChairSpecialNeed,
        hasRequestedEasyAccess = uiState.hasRequestedEasyAccess,
        hasRequestedNoAnimals = uiState.hasRequestedNoAnimals
    )
}

/**
 * Branches are tested in order, and the first matching exception type wins. When exception is
 * null, the safe call in the else branch returns null, so no dialog is shown.
 */
private fun BasePickSeatViewModel.ErrorState.asDialogState(resources: Resources): ErrorDialogState? =
    when {
        // rememberPickSeatState handles seat warnings before calling this function, so this branch
        // matters only for callers that reach it directly.
        exception is BasePickSeatViewModel.SeatWarningException -> SeatWarningErrorDialogState(
            title = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogTitle),
            text = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionWarningDialogDescription),
            confirmAction = resources.getString(R.string.common_continue),
            dismissAction = resources.getString(R.string.common_cancel),
        )

        // A bad request always shows the same fixed title and message, whatever the exception
        // carries.
        exception is BasePickSeatViewModel.BadRequestException -> GenericErrorDialogState(
            title = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionFailedDialogTitle),
            text = resources.getString(R.string.purchase_seatSelectionScreen_seatSelectionFailedDialogMessage),
        )

        // The dialog text is built from the whole validationErrors list, not only the first entry,
        // and no title is passed.
        exception is BasePickSeatViewModel.ValidationException -> GenericErrorDialogState(
            text = validationErrors.asText(resources),
        )

        else -> exception?.asGenericErrorDialog(resources)
    }

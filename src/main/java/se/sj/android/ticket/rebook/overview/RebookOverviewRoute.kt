/*
 * Compose route for the rebook overview screen. It collects the view model's UI state, maps it
 * into a content state for RebookOverviewScreen, and sends user actions either to the view model
 * or to navigation callbacks. Food and seat picks first go through the view model's setters, and
 * their return values are handed to the navigation callbacks. Navigate-up and system back both
 * call revertBooking. Navigation up happens only once the revert result reports true, and that
 * result is then cleared.
 */
package se.sj.android.ticket.rebook.overview

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
import se.sj.android.purchase.overview.getPriceType
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.OverviewAddonModalState
import se.sj.android.purchase.overview.ui.rememberDepartureOverviewState
import se.sj.android.purchase.overview.ui.rememberOverviewAddonModalState
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.ticket.rebook.RebookPickFoodState
import se.sj.android.ticket.rebook.RebookPickSeatState
import se.sj.android.ticket.rebook.overview.ui.RebookOverviewContentState
import se.sj.android.ticket.rebook.overview.ui.RebookOverviewScreen

@Composable
public fun RebookOverviewRoute(
    viewModel: RebookOverviewViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onBack: () -> Unit,
    onCheckout: () -> Unit,
    onFoodPicked: (RebookPickFoodState.RebookPickFoodParameters) -> Unit,
    onSeatPicked: (RebookPickSeatState.RebookPickSeatParameters) -> Unit,
    onUpdatedPriceReadMore: () -> Unit,
) {
    // Collection follows the lifecycle, so state updates are only gathered while the screen's
    // lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The logged screen name switches on hasDisruption, so disrupted and ordinary rebooks are
    // tracked separately.
    LoggedScreen(uiState.screenName) {
        RebookOverviewScreen(
            state = rememberRebookOverviewState(uiState),
            onCheckoutClicked = onCheckout,
            onFoodPicked = { params: PickFoodState.PickFoodParameters ->
                onFoodPicked(
                    viewModel.setFoodParams(
                        RebookPickFoodState.RebookPickFoodParameters(
                            passengerIds = params.passengerIds,
                            serviceIdentifier = params.serviceIdentifier,
                            addonType = params.addonType,
                        )
                    )
                )
            },
            onFoodPickedFromModal = { onFoodPicked(viewModel.setFoodParamsFromModal(it)) },
            onSeatPicked = { seatTokenId, serviceIdentifier ->
                onSeatPicked(viewModel.setSeatParams(seatTokenId, serviceIdentifier))
            },
            navigateUp = viewModel::revertBooking,
            onBookingTimeout = onNavigateToHome,
            setModalData = viewModel::setAddonBottomSheetData,
            dismissErrorDialog = viewModel::resetException,
            onBack = onBack,
            onDismissRevertErrorDialog = viewModel::resetRevertResult,
            onRetryFetchSeatsAndAddons = RebookOverviewRouteRebookOverviewRouteClosure1x8(viewModel),
            onUpdatedPriceReadMore = onUpdatedPriceReadMore,
        )
    }
    // While loading, this handler is disabled, so a system back press does not start a revert.
    BackHandler(
        enabled = !uiState.isLoading,
        onBack = { viewModel.revertBooking() },
    )
    // Back presses only request the revert; leaving the screen is driven by the revert result
    // observed here.
    OnSuccessfulRevertCallbackEffect(viewModel, onNavigateUp)
}

/**
 * The defaults are evaluated on every recomposition. Only passengers whose id appears among the
 * departure's passengers reach the addon modal. With no departure, the `== true` check fails for
 * everyone, so the list is empty, booked addons fall back to an empty list, and
 * departureOverviewState is null.
 */
@Composable
private fun rememberRebookOverviewState(
    state: RebookOverviewViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
    addonModalState: OverviewAddonModalState = rememberOverviewAddonModalState(
        bookedAddons = state.departure?.let(state.addonBottomSheetState::bookedAddons) ?: emptyList(),
        // Only passengers that travel on the departure
        passengers = state.passengers.filter { passenger -> state.departure?.passengers?.any { it.id == passenger.id } == true },
        priceType = getPriceType(state.departure),
    ),
    departureOverviewState: DepartureOverviewState? = state.departure?.let { departure ->
        rememberDepartureOverviewState(
            departure = departure,
            selectedOffer = state.newJourneySelectedOffer,
            resources = resources,
            isRebook = true,
            priceToPay = state.priceToPay,
            priceToRefund = state.priceToRefund,
            passengers = state.passengers,
            availableAddons = state.addons[departure.journeyId]?.map { it.orEmpty() },
            availableSeats = state.seatOptions[departure.journeyId]?.map { it.orEmpty() },
        )
    },
): RebookOverviewContentState {
    // Keyed on the whole UiState, so a new content state is built whenever the state changes by
    // equality. Resources and the two remembered sub-states are not keys; their values are
    // captured when state changes.
    return remember(state) {
        RebookOverviewContentState(
            isLoading = state.isLoading,
            priceToRefund = state.priceToRefund,
            priceToPay = state.priceToPay,
            showRevertErrorDialog = state.showRevertBookingErrorDialog,
            newJourney = state.departure,
            bookingPassengers = state.passengers,
            errorDialog = state.exception?.let { exception ->
                if (exception.isBookingTimeoutError()) {
                    // Booking timeouts get their own dialog state. Any other exception falls back
                    // to the generic error dialog, and a null exception means no dialog.
                    rebookBookingTimeoutErrorDialogState(resources)
                } else {
                    exception.asGenericErrorDialog(resources)
                }
            },
            addonModalState = addonModalState,
            newJourneyPrice = state.newJourneyPrice,
            departure = departureOverviewState,
        )
    }
}

/**
 * Example: with hasDisruption true, the name is "disruptionrebook_your_journey".
 */
private val RebookOverviewViewModel.UiState.screenName: String
    get() = if (hasDisruption) {
        "disruptionrebook_your_journey"
    } else {
        "rebook_your_journey"
    }

@Composable
private fun OnSuccessfulRevertCallbackEffect(
    viewModel: RebookOverviewViewModel,
    callback: () -> Unit,
) {
    val revertResult by viewModel.revertResult.collectAsStateWithLifecycle()
    // Lets the effect below call the newest callback without restarting when the caller passes a
    // new lambda.
    val currentCallback by rememberUpdatedState(callback)
    // Restarts each time revertResult changes, including when it is reset.
    LaunchedEffect(revertResult) {
        // A null result, a failed result or a false value does nothing here.
        revertResult?.getOrNull()?.let { reverted ->
            if (reverted) {
                currentCallback()
                // Clears the stored success once it has been acted on, so the same true result
                // does not trigger navigation a second time.
                viewModel.resetRevertResult()
            }
        }
    }
}

/*
 * Connects the purchase overview screen to its view model and to navigation. The view model's UI
 * state is collected with the lifecycle and turned into a remembered screen state, which is drawn
 * inside a logged screen. Each screen callback either calls the view model directly, or asks it
 * for parameters and hands them to a navigation callback. A separate effect watches the departures
 * and reports a cancelled provisional booking once a list that had departures becomes empty while
 * nothing is loading. Exceptions in the state become error dialogs, with dedicated dialogs for
 * editing a journey that a travel pass pays for.
 */
package se.sj.android.purchase.overview

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.purchase.overview.ui.rememberDepartureOverviewState
import se.sj.android.purchase.overview.ui.rememberOverviewAddonModalState
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.purchase.pick_seat.state.PickSeatState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

/**
 * The screen state is rebuilt from the latest UI state on each recomposition. The effect below
 * runs beside the screen and is the only place that calls onProvisionalBookingCancelled.
 */
@Composable
fun OverviewRoute(
    overviewViewModel: OverviewViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onCheckout: () -> Unit,
    onPickReturnTrip: (departureDate: LocalDate) -> Unit,
    onPickFood: (parameters: PickFoodState.PickFoodParameters) -> Unit,
    onPickSeat: (parameters: PickSeatState.PickSeatParameters) -> Unit,
    onModifyDeparture: (Journey) -> Unit,
    onUpdatedPriceReadMore: () -> Unit,
    onProvisionalBookingCancelled: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
    // screen keeps showing its last state while it is in the background.
    val uiState by overviewViewModel.uiState.collectAsStateWithLifecycle()

    LoggedScreen("book_overview") {
        OverviewScreen(
            state = rememberOverviewScreenState(uiState),
            onNavigateUp = onNavigateUp,
            onDismissErrorDialog = overviewViewModel::resetException,
            onEditDeparture = { journeyId ->
                // No journey comes back when a travel pass pays for it; the view model then shows
                // why it can't be edited.
                overviewViewModel.getJourneyToEdit(journeyId)?.let(onModifyDeparture)
            },
            onCancelDeparture = overviewViewModel::cancelDeparture,
            onPickSeat = { seatTokenId, serviceIdentifier ->
                onPickSeat(overviewViewModel.onPickSeat(seatTokenId, serviceIdentifier))
            },
            onPickReturnTrip = {
                // The return journey is searched from the day the outbound arrives.
                onPickReturnTrip(overviewViewModel.getOutboundJourney()?.arrivalDateTime?.toLocalDate() ?: LocalDate.now())
            },
            onCheckout = onCheckout,
            onRetryFetchSeatsAndAddons = overviewViewModel::retryFetchSeatsAndAddons,
            onPickFoodFromModal = { passengerIds ->
                onPickFood(overviewViewModel.getPickFoodParametersForPassengers(passengerIds))
            },
            onPickFood = onPickFood,
            onUpdatedPriceReadMore = onUpdatedPriceReadMore,
            setModalData = overviewViewModel::setModalData,
            onRemoveOutboundJourney = overviewViewModel::cancelEntireProvisionalBooking,
            onRemoveInboundJourney = overviewViewModel::cancelReturnJourney,
            onKeepJourney = {},
        )
    }

    // Only two booleans are passed, not the list, so the effect restarts only when emptiness or
    // loading changes.
    ProvisionalBookingCancelledEffect(
        hasDepartures = uiState.departures.isNotEmpty(),
        isLoading = uiState.isLoading,
        onProvisionalBookingCancelled = onProvisionalBookingCancelled,
    )
}

/**
 * Once every departure of a booking that had some is gone, the booking is cancelled and the
 * purchase goes back to the start.
 */
@Composable
private fun ProvisionalBookingCancelledEffect(
    hasDepartures: Boolean,
    isLoading: Boolean,
    onProvisionalBookingCancelled: () -> Unit,
) {
    // Survives recompositions so the effect knows departures existed before. Without it, an
    // overview that opens with no departures would count as cancelled at once.
    val hadDepartures = remember { mutableStateOf(false) }
    // Lets the effect call the newest callback without restarting when the caller passes a new
    // lambda.
    val currentOnProvisionalBookingCancelled by rememberUpdatedState(onProvisionalBookingCancelled)
    // Example: (true, false) sets the flag. Removing the last departure while loading gives
    // (false, true), which does nothing. The following (false, false) fires the callback once and
    // clears the flag.
    LaunchedEffect(hasDepartures, isLoading) {
        if (hasDepartures) {
            hadDepartures.value = true
        } else if (hadDepartures.value && !isLoading) {
            // Cleared before the call, so a later restart with the same empty state does not
            // report the cancellation twice.
            hadDepartures.value = false
            currentOnProvisionalBookingCancelled()
        }
    }
}

/**
 * Each departure state is remembered by its own composable, so only departures whose inputs
 * changed are rebuilt. The outer remember makes a new screen state only when one of its keys
 * differs.
 */
@Composable
internal fun rememberOverviewScreenState(
    uiState: OverviewViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): OverviewScreenState {
    // Per-journey lookups by journeyId give null when a journey has no entry; the departure state
    // reads that as no chosen offer or as still loading. This is a new purchase, so isRebook is
    // false, nothing is refunded, and every departure gets the booking's total as its price to
    // pay.
    val departures = uiState.departures.map { departure ->
        rememberDepartureOverviewState(
            departure = departure,
            selectedOffer = uiState.selectedOffers[departure.journeyId],
            resources = resources,
            isRebook = false,
            priceToPay = uiState.totalPrice,
            priceToRefund = null,
            passengers = uiState.passengers,
            availableAddons = uiState.addons[departure.journeyId],
            availableSeats = uiState.seatOptions[departure.journeyId],
        )
    }
    // The price type comes from the first departure only. With no departures it falls back to
    // money.
    val addonModalState = rememberOverviewAddonModalState(
        bookedAddons = uiState.modalBookedAddons,
        passengers = uiState.passengers,
        priceType = getPriceType(uiState.departures.firstOrNull()),
    )
    // The resources are a key because the error dialog text is built from them.
    return remember(uiState, departures, addonModalState, resources) {
        OverviewScreenState(
            isLoading = uiState.isLoading,
            exception = uiState.exception,
            errorDialog = uiState.exception?.asErrorDialogState(resources),
            departures = departures,
            totalPrice = uiState.totalPrice,
            hasReturnTrip = uiState.hasReturnTrip,
            addonModalState = addonModalState,
        )
    }
}

/**
 * Only the two travel pass exceptions get their own dialog state types, which OverviewScreen
 * matches to add remove and keep buttons. Every other exception becomes the generic dialog.
 */
private fun Exception.asErrorDialogState(resources: Resources): ErrorDialogState = when (this) {
    is OverviewException.EditOutboundJourneyWithTravelPassException -> EditOutboundJourneyWithTravelPassErrorDialogState(resources)
    is OverviewException.EditInboundJourneyWithTravelPassException -> EditInboundJourneyWithTravelPassErrorDialogState(resources)
    else -> asGenericErrorDialog(resources)
}

/*
 * Shows the rebook price details by collecting the view model's UI state and mapping it to a
 * screen state. The mapping narrows the booking's passengers, by id, to those on the new journey
 * and those on the journey being cancelled. It pairs them with the prices, the cancellation fee,
 * the refund and the vouchers. The mapped state is cached per UiState, so it is rebuilt only when
 * a different state arrives.
 */
package se.sj.android.ticket.rebook.checkout.price_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.sj.android.purchase.price_details.ui.JourneyDetailsState
import se.sj.android.ticket.rebook.checkout.price_details.ui.JourneyToBeCancelledState
import se.sj.android.ticket.rebook.checkout.price_details.ui.RebookPriceDetailsScreen
import se.sj.android.ticket.rebook.checkout.price_details.ui.RebookPriceDetailsScreenState

@Composable
fun RebookPriceDetailsRoute(
    viewModel: RebookPriceDetailsViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToCancelledPriceDetails: () -> Unit,
) {
    // By default, collection is active only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val state = rememberPriceDetailsState(uiState)
    RebookPriceDetailsScreen(
        state = state,
        onNavigateUp = onNavigateUp,
        onNavigateToCancelledPriceDetails = onNavigateToCancelledPriceDetails,
    )
}

@Composable
fun rememberPriceDetailsState(uiState: RebookPriceDetailsViewModel.UiState): RebookPriceDetailsScreenState {
    // The key is compared with equals, so an equal UiState reuses the earlier screen state.
    return remember(uiState) {
        // Both journeys must be set before this runs, because a null in either one throws
        // NullPointerException during composition.
        val newJourney = uiState.newJourney!!
        // Only the booking's passengers travelling on the given journey
        val newJourneyState = JourneyDetailsState(
            newJourney,
            uiState.booking.passengers.filter { passenger ->
                newJourney.passengers.any { it.id == passenger.id }
            },
        )
        // The filter keeps the booking's order: with passengers A, B and C, and B and C on the
        // journey, the result is [B, C].
        val provisionallyCancelledJourney = uiState.provisionallyCancelledJourney!!
        val journeyToBeCancelledState = JourneyToBeCancelledState(
            provisionallyCancelledJourney,
            uiState.booking.passengers.filter { passenger ->
                provisionallyCancelledJourney.passengers.any { it.id == passenger.id }
            },
            uiState.journeyToBeCancelledPrice,
            uiState.provisionallyCancelledJourney?.feeAmount,
            uiState.booking.priceToRefund.price,
        )
        RebookPriceDetailsScreenState(
            journeyToBeCancelledState,
            newJourneyState,
            uiState.newJourney?.totalPrice?.price,
            uiState.booking.priceToPay.price,
            uiState.booking.priceToRefund.price,
            uiState.provisionallyCancelledJourney?.feeAmount,
            uiState.booking.vouchers,
        )
    }
}

/*
 * Connects a cancel-ticket state to the price-details screen: the view model is built through its
 * assisted factory with that state, and its uiState flow is collected with lifecycle awareness.
 * Each emitted value is mapped into screen state, and the mapping is remembered per UiState value.
 */
package se.sj.android.ticket.cancel.checkout.price_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.sj.android.ticket.cancel.CancelTicketState
import se.sj.android.ticket.cancel.checkout.price_details.ui.CancelTicketPriceDetailsScreen
import se.sj.android.ticket.cancel.checkout.price_details.ui.CancelTicketPriceDetailsScreenState
import se.sj.android.ticket.cancel.checkout.price_details.ui.JourneyToBeCancelledState

@Composable
fun CancelTicketPriceDetailsRoute(
        state: CancelTicketState,
        model: CancelTicketPriceDetailsViewModel = hiltViewModel { factory: CancelTicketPriceDetailsViewModel.Factory -> factory.create(state) },
        onNavigateUp: () -> Unit,
) {
    CancelTicketPriceDetailsScreen(
            state = rememberPriceDetailsState(model.uiState.collectAsStateWithLifecycle().value),
            onNavigateUp = onNavigateUp
    )
}

/**
 * Reruns the mapping only when uiState stops being equal to the previous value. Expects journey to
 * be non-null: a null journey throws at the !! below.
 */
@Composable
fun rememberPriceDetailsState(uiState: UiState): CancelTicketPriceDetailsScreenState = remember(uiState) {
    CancelTicketPriceDetailsScreenState(
            refund = uiState.priceToRefund,
            cancellationFee = uiState.cancellationFee,
            journeyToBeCancelled = JourneyToBeCancelledState(
                    journey = uiState.journey!!,
                    passengers = uiState.passengers,
                    cancelledPrice = uiState.journeyToBeCancelledPrice,
                    priceToRefund = uiState.priceToRefund,
            ),
    )
}

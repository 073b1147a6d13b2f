/*
 * Shows the result screen after a ticket has been cancelled. The route gets a view model built
 * from the cancellation result and collects its UI state in a lifecycle-aware way. It maps that
 * state into a remembered screen state and renders it inside a logged screen. The screen name
 * depends on whether a disruption applies. Private helpers turn the cancelled ticket and refund
 * data into card states, and a one-time effect asks the model to update traffic info
 * subscriptions.
 */
package se.sj.android.ticket.cancel.confirmation

import android.content.res.Resources
import androidx.compose.animation.Crossfade
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.ticket.cancel.CancelTicketResultState
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.cancel.confirmation.ui.CancelledTicketState
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Composable
internal fun CancelTicketConfirmationScreen(
        state: CancelTicketConfirmationState,
        onFinish: () -> Unit,
) {
    Surface {
        // Crossfade animates whenever a new state object differs from the previous one, so each
        // recomputed screen state can trigger a transition.
        Crossfade(targetState = state, label = "cancel confirmation animation", content = CancelTicketConfirmationScreenCancelTicketConfirmationScreenClosure1x1(onFinish))
    }
}

@Composable
internal fun rememberCancelTicketConfirmationState(
        state: CancelTicketConfirmationViewModel.UiState,
        resources: Resources = LocalContext.current.resources,
) = remember(state) {
    CancelTicketConfirmationState(
            state.isLoading,
            state.exception?.asGenericErrorDialog(resources),
            state.cancelledTicket?.asBookingDetailsState(),
            state.cancelledTicket?.asCancelledTicketState(),
            state.refundState.asState()
    )
}

private fun CancelledTicket.asBookingDetailsState() = BookingDetailsState(this.bookingNumber, this.email)
/**
 * Builds one vehicle image per journey segment, in segment order; a two-segment journey gives a
 * list of two.
 */
private fun CancelledTicket.asCancelledTicketState() = this.journeyTicket.let {
    CancelledTicketState(
            it.journey.fromStation,
            it.journey.toStation,
            it.journey.departureDateTime,
            it.journey.arrivalDateTime,
            it.passengers,
            it.journey.segments.map { segment -> VehicleImageState(segment.transportMethod, segment.vehicle, segment.isNightTrain) },
            it.journey
    )
}

@Composable
@SJPreview
private fun CancelTicketConfirmationScreenPreview() = SJPreview {
    // Sample with two refunds, 140.0 as voucher and 190.0 by Swish, and no customer email.
    CancelTicketConfirmationScreen(
            state = CancelTicketConfirmationState(
                    isLoading = false,
                    errorDialog = null,
                    bookingDetailsState = BookingDetailsState(bookingNumber = "BC433V", email = "test@test.test"),
                    ticketState = CancelledTicket("BC433V", JourneyTicket.preview(), "test@test.test").asCancelledTicketState(),
                    refundState = RefundInfoCardState(
                            refunds = listOf(
                                    Refund.preview(amount = 140.0, paymentMethod = RefundPaymentMethod.VOUCHER),
                                    Refund.preview(amount = 190.0, paymentMethod = RefundPaymentMethod.SWISH),
                            ),
                            hasConsistentFlexibility = false,
                            customerEmail = null,
                    ),
            ),
            onFinish = {},
    )
}

@Composable
private fun UpdateTrafficInfoEffectSubscriptions(model: CancelTicketConfirmationViewModel) {
    // The Unit key makes this run once per entry into composition, not again on recomposition.
    LaunchedEffect(Unit) {
        model.updateTrafficInfoSubscriptions()
    }
}

@Composable
fun CancelTicketConfirmationRoute(
        state: CancelTicketResultState,
        model: CancelTicketConfirmationViewModel = hiltViewModel(creationCallback = { factory: CancelTicketConfirmationViewModel.Factory -> factory.create(state) }),
        onFinish: () -> Unit,
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    LoggedScreen(
            screenName = if (uiState.hasDisruption) "disruptioncancel_orderconfirmation" else "cancel_orderconfirmation",
    ) {
        CancelTicketConfirmationScreen(
                state = rememberCancelTicketConfirmationState(uiState),
                onFinish = onFinish,
        )
    }

    UpdateTrafficInfoEffectSubscriptions(model)
}

/**
 * Declared on a nullable receiver: a missing refund state gives an empty refund list with null
 * flexibility and null email.
 */
private fun CancelTicketConfirmationViewModel.RefundState?.asState() = RefundInfoCardState(
        this?.refunds ?: emptyList(),
        this?.hasConsistentFlexibility,
        this?.customerEmail
)

/*
 * Shows the confirmation screen after a ticket is rebooked. The route collects the view model's UI
 * state and maps it into a content state. It passes that state to a screen that crossfades between
 * states inside a surface, and wraps the screen in screen-view logging. The logged screen name
 * depends on whether the state has a disruption. Separately, an effect asks the view model to
 * update traffic info subscriptions. Private mappers turn the nullable parts of the state into
 * booking details, a rebooked ticket and a refund card.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.compose.animation.Crossfade
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.rebook.confirmation.ui.RebookedTicketState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Composable
fun RebookConfirmationRoute(
    viewModel: RebookConfirmationViewModel,
    onFinish: () -> Unit
) {
    // collectAsState recomposes the route on every new uiState emission, which rebuilds the screen
    // name and the content state from the latest value.
    val uiState by viewModel.uiState.collectAsState()

    LoggedScreen(
        screenName = uiState.getScreenName()
    ) {
        RebookTicketConfirmationScreen(
            contentState = uiState.rememberCancelTicketConfirmationState(),
            onFinish = onFinish
        )
    }

    UpdateTrafficInfoSubscriptionsEffect(
        viewModel
    )
}

private fun RebookConfirmationViewModel.UiState.getScreenName(): String {
    // For example, a state with hasDisruption true is logged as
    // "disruptionrebook_orderconfirmation", and otherwise as "rebook_orderconfirmation".
    return if (hasDisruption) "disruptionrebook_orderconfirmation" else "rebook_orderconfirmation"
}

@Composable
internal fun RebookTicketConfirmationScreen(
    contentState: RebookConfirmationContentState,
    onFinish: () -> Unit
) {
    Surface {
        // Crossfade animates from the previous content to the new one whenever contentState
        // changes by equality.
        Crossfade(
            targetState = contentState,
            label = "rebook confirmation animation",
            content = RebookConfirmationScreenRebookTicketConfirmationContentClosure1x1(onFinish, 0)
        )
    }
}

@Composable
private fun UpdateTrafficInfoSubscriptionsEffect(
    viewModel: RebookConfirmationViewModel
) {
    // The Unit key runs the update once while this composable stays in composition, so
    // recompositions caused by new uiState values do not repeat it.
    LaunchedEffect(Unit) {
        viewModel.updateTrafficInfoSubscriptions()
    }
}

@Composable
private fun RebookConfirmationViewModel.UiState.rememberCancelTicketConfirmationState(): RebookConfirmationContentState {
    // remember compares its key with equals, so the content state is rebuilt only when an unequal
    // UiState arrives and is reused across other recompositions.
    return remember(this) {
        RebookConfirmationContentState(
            isLoading = isLoading,
            bookingDetailsState = asBookingDetailsState(),
            ticketState = asRebookedTicketState(),
            refundState = refundState?.asCheckoutRefundInfoCardState()
                ?: RefundInfoCardState(
                    refunds = emptyList(),
                    hasConsistentFlexibility = false,
                    customerEmail = customer?.email
                )
        )
    }
}

private fun RebookConfirmationViewModel.UiState.asBookingDetailsState(): BookingDetailsState? {
    // Both the customer and the booking number must be present; if either is missing, no booking
    // details are shown at all.
    if (customer == null || bookingNumber == null) return null

    return BookingDetailsState(
        bookingNumber = bookingNumber,
        email = customer.email
    )
}

private fun RebookConfirmationViewModel.UiState.asRebookedTicketState(): RebookedTicketState? {
    // The ticket state needs both passengers and journey; if either is null, the ticket state is
    // null.
    if (passengers == null || journey == null) return null

    return journey.asRebookedTicketState(
        rebookedPassengers = passengers
    )
}

private fun Journey.asRebookedTicketState(
    rebookedPassengers: List<Passenger>
): RebookedTicketState = RebookedTicketState(
    journeySalesCategory = salesCategoryInformation?.salesCategory,
    segments = segments,
    fromStation = departureStation,
    toStation = arrivalStation,
    departureTime = departureDateTime,
    arrivalTime = arrivalDateTime,
    passengers = rebookedPassengers,
    vehicleImages = segments.map { segment ->
        VehicleImageState(
            transportMethod = segment.transportMethod,
            vehicle = segment.vehicle,
            isNightTrain = segment.isNightTrain
        )
    }
)

private fun RebookConfirmationViewModel.ConfirmationRefundState.asCheckoutRefundInfoCardState() = RefundInfoCardState(
    refunds = refunds.orEmpty(),
    hasConsistentFlexibility = hasConsistentFlexibility,
    customerEmail = customerEmail
)

@SJPreview
@Composable
private fun RebookConfirmationScreenPreview() {
    SJPreview {
    }
}

@SJPreview
@Composable
private fun RebookConfirmationScreenPaidWithMoneyPreview() {
    SJPreview {
    }
}

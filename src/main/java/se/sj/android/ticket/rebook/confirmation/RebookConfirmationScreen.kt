/*
 * Shows the rebook confirmation by collecting the view model's UI state and turning each distinct
 * state into a content state. That content state is drawn inside a Surface, and a crossfade
 * animates between successive content states. The onFinish callback is passed unchanged to the
 * crossfade's content.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.compose.animation.Crossfade
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.rebook.confirmation.ui.RebookedTicketState
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun RebookConfirmationScreen(viewModel: RebookConfirmationViewModel, onFinish: () -> Unit) {
    // collectAsState recomposes this screen on every new uiState emission.
    val state = viewModel.uiState.collectAsState()
    RebookTicketConfirmationContent(rememberCancelTicketConfirmationState(state.value), onFinish)
}

@Composable
internal fun RebookTicketConfirmationContent(
    state: RebookConfirmationContentState,
    onFinish: () -> Unit
) {
    Surface {
        // A new animation starts whenever the content state stops being equal to the previous one.
        Crossfade(
            targetState = state,
            content = RebookConfirmationScreenRebookTicketConfirmationContentClosure1x1(onFinish, 0)
        )
    }
}

// Builds the content state from the UI state; booking details and ticket are only set when all their data is present.
@Composable
private fun rememberCancelTicketConfirmationState(state: RebookConfirmationViewModel.UiState) =
    remember(state) {
        // A customer without a booking number, or a booking number without a customer, gives null
        // details, the same as neither.
        val bookingDetails = if (state.customer != null && state.bookingNumber != null) {
            BookingDetailsState(
                bookingNumber = state.bookingNumber,
                email = state.customer.email
            )
        } else {
            null
        }

        val ticket = if (state.journey != null && state.passengers != null) {
            RebookedTicketState(
                departureStation = state.journey.departureStation,
                arrivalStation = state.journey.arrivalStation,
                departureDateTime = state.journey.departureDateTime,
                passengers = state.passengers,
                serviceCodes = state.journey.segments.map { it.serviceType.code }
            )
        } else {
            null
        }

        // Arguments are positional: loading flag, booking details, then ticket.
        RebookConfirmationContentState(
            state.isLoading,
            bookingDetails,
            ticket,
        )
    }

@Composable
private fun RebookConfirmationScreenPreview() {
    SJPreview {
    }
}

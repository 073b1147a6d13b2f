/*
 * Shows the result of a ticket cancellation. The route collects the view model's UiState and maps
 * it into a CancelTicketConfirmationState that is remembered per UiState value. The screen then
 * crossfades its content whenever that state changes. The mapping splits a CancelledTicket into
 * booking, ticket and refund sub-states, and turns any exception into a generic error dialog using
 * the context's resources.
 */
package se.sj.android.ticket.cancel.confirmation

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.Crossfade
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.time.LocalDateTime
import java.time.Month
import se.sj.andorid.ticket.shared.repository.TicketPassenger
import se.sj.andorid.ticket.shared.repository.TicketSeatData
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.common.util.asGenericErrorDialog
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.cancel.confirmation.ui.CancelledTicketState
import se.sj.android.ticket.cancel.confirmation.ui.RefundDetailsState
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun CancelTicketConfirmationRoute(
	viewModel: CancelTicketConfirmationViewModel,
	onFinish: () -> Unit,
) {
	// Each new UiState emitted by the view model triggers recomposition with the new value.
	val uiState by viewModel.uiState.collectAsState()
	val state = rememberCancelTicketConfirmationState(uiState)

	CancelTicketConfirmationScreen(
		state = state,
		onFinish = onFinish,
	)
}

@Composable
private fun CancelTicketConfirmationScreen(
	state: CancelTicketConfirmationState,
	onFinish: () -> Unit,
) {
	Surface {
		// The lambda receives the state being drawn, so outgoing content keeps showing its own
		// state while the new one fades in.
		Crossfade(targetState = state) { crossfadeState ->
			CancelTicketConfirmationContent(
				state = crossfadeState,
				onFinish = onFinish,
			)
		}
	}
}

@Composable
@VisibleForTesting
internal fun rememberCancelTicketConfirmationState(
	state: CancelTicketConfirmationViewModel.UiState,
	resources: Resources = LocalContext.current.resources,
): CancelTicketConfirmationState {
	// The mapping reruns only when the UiState changes, by equality. Resources is not a key, so a
	// change in resources alone keeps the previously built error dialog.
	return remember(state) {
		// While cancelledTicket is null, as during loading or on error, all three sub-states are
		// null together.
		CancelTicketConfirmationState(
			isLoading = state.isLoading,
			exception = state.exception?.asGenericErrorDialog(resources),
			bookingDetailsState = state.cancelledTicket?.asBookingDetailsState(),
			cancelledTicketState = state.cancelledTicket?.asCancelledTicketState(),
			refundDetailsState = state.cancelledTicket?.asRefundDetailsState(),
		)
	}
}

private fun CancelledTicket.asCancelledTicketState() = CancelledTicketState(
	fromStation = ticket.journey.fromStation,
	toStation = ticket.journey.toStation,
	departureDateTime = ticket.journey.departureDateTime,
	arrivalDateTime = ticket.journey.arrivalDateTime,
	passengers = ticket.passengers,
	segments = ticket.journey.segments.map {
		// Segments are reduced to service type codes, one per journey segment, kept in journey
		// order.
		it.serviceType.code
	},
)

/**
 * The email comes from the ticket's identifier rather than from the booking itself.
 */
private fun CancelledTicket.asBookingDetailsState() = BookingDetailsState(
	bookingNumber = bookingNumber,
	email = ticket.identifier.email,
)

/**
 * Refunds are passed through unchanged.
 */
private fun CancelledTicket.asRefundDetailsState() = RefundDetailsState(
	seatRefund = refunds,
)

@Composable
private fun CancelTicketConfirmationScreenPreview() {
	// Renders the content directly with fixed sample data, bypassing the view model and the
	// crossfade.
	SJPreview {
		CancelTicketConfirmationContent(
			state = CancelTicketConfirmationState(
				isLoading = false,
				exception = null,
				bookingDetailsState = BookingDetailsState(
					bookingNumber = 12345678L,
					email = "test.user@example.com",
				),
				cancelledTicketState = CancelledTicketState(
					fromStation = Station(code = "STO", name = "Stockholm C"),
					toStation = Station(code = "GÖT", name = "Göteborg C"),
					departureDateTime = LocalDateTime.of(2023, Month.FEBRUARY, 2, 6, 0),
					arrivalDateTime = LocalDateTime.of(2023, Month.FEBRUARY, 2, 8, 0),
					passengers = listOf(
						TicketPassenger(
							relativeId = 0,
							passengerCategory = "Adult",
							seatData = TicketSeatData(
								key = "key".toByteArray(),
								reservation = 9000023382L,
								carNumber = "3",
								seatNumber = "001",
							),
						),
					),
					segments = listOf("REG"),
				),
				refundDetailsState = RefundDetailsState(
					seatRefund = "From pay: 100%",
				),
			),
			onFinish = { /*No - op*/ },
		)
	}
}

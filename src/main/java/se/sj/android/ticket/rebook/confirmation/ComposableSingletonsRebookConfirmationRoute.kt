/*
 * Holds two composable lambdas that each render the rebook ticket confirmation screen from a
 * fixed, non-loading sample state with two segments, two travellers and one vehicle image. They
 * differ only in refund data: the first uses the default preview refund card, while the second
 * keeps that card but replaces its refunds with one refund using the hosted card app payment
 * method. Both lambdas are stored in fields of a singleton object, so each is built once on first
 * access and then reused.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import java.time.LocalDateTime
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.rebook.confirmation.ui.RebookedTicketState
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Suppress(names = "ktlint")
internal object `ComposableSingletons$RebookConfirmationRouteKt` {
  /**
   * The validity window is read from the clock when this body runs, so it always spans three hours
   * from that moment rather than fixed times.
   */
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(115394632,
      false, @Composable {
    RebookTicketConfirmationScreen(
        RebookConfirmationContentState(
        isLoading = false,
        bookingDetailsState = BookingDetailsState("ABC1234D", "test@test.test"),
        ticketState = RebookedTicketState(
            ticketKind = SalesCategory.preview(),
            segments = listOf<Segment>(Segment.preview(), Segment.preview()),
            from = Station.Stockholm,
            to = Station.Gothenburg,
            validFrom = LocalDateTime.now(),
            validTo = LocalDateTime.now().plusHours(3),
            travellers = listOf<Passenger>(Passenger(name = "Stig Helmer", surname = "Olsson"), Passenger(name = "Ole", surname = "Bramserud")),
            vehicleImageStates = listOf<VehicleImageState>(VehicleImageState.originalX2000)),
        refundState = RefundInfoCardState.preview(),
    ), {})
  })

  /**
   * Same state as lambda_1 except refundState, whose copy swaps only the refunds list and keeps
   * the other card fields from the preview.
   */
  internal var lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(1369125868,
      false, @Composable {
    // Passing an empty lambda as the last argument leaves that screen callback without any effect.
    RebookTicketConfirmationScreen(
        RebookConfirmationContentState(
        isLoading = false,
        bookingDetailsState = BookingDetailsState("ABC1234D", "test@test.test"),
        ticketState = RebookedTicketState(
            ticketKind = SalesCategory.preview(),
            segments = listOf<Segment>(Segment.preview(), Segment.preview()),
            from = Station.Stockholm,
            to = Station.Gothenburg,
            validFrom = LocalDateTime.now(),
            validTo = LocalDateTime.now().plusHours(3),
            travellers = listOf<Passenger>(Passenger(name = "Stig Helmer", surname = "Olsson"), Passenger(name = "Ole", surname = "Bramserud")),
            vehicleImageStates = listOf<VehicleImageState>(VehicleImageState.originalX2000)),
        refundState = RefundInfoCardState.preview().copy(
            refunds = listOf<Refund>(
            Refund.preview(
                refundPaymentMethod = RefundPaymentMethod.HOSTED_CARD_APP
            )
            ),
        ),
    ), {})
  })
}

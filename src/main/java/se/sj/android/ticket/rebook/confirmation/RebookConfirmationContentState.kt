/*
 * Immutable snapshot of what the rebook confirmation screen shows, built directly in both sample
 * lambdas.
 */
package se.sj.android.ticket.rebook.confirmation

import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.rebook.confirmation.ui.RebookedTicketState

/**
 * Booking details and ticket may be null, while refund state is always required.
 */
data class RebookConfirmationContentState(
    val isLoading: Boolean,
    val bookingDetailsState: BookingDetailsState?,
    val ticketState: RebookedTicketState?,
    val refundState: RefundInfoCardState,
)

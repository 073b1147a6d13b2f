/*
 * Holds the immutable snapshot that the confirmation screen draws from.
 */
package se.sj.android.ticket.cancel.confirmation

import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetailsState
import se.sj.android.ticket.cancel.confirmation.ui.CancelledTicketState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * The nullable parts are skipped when null. refundState is always present, and its refund list
 * decides whether a refund card appears.
 */
data class CancelTicketConfirmationState(
  val isLoading: Boolean,
  val errorDialog: GenericErrorDialogState?,
  val bookingDetailsState: BookingDetailsState?,
  val ticketState: CancelledTicketState?,
  val refundState: RefundInfoCardState,
)

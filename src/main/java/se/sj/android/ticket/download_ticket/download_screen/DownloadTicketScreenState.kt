/*
 * Immutable snapshot of the download ticket screen: a loading flag, an optional error dialog, and
 * both input fields, each paired with its own nullable validation error type.
 */
package se.sj.android.ticket.download_ticket.download_screen

import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel.ValidationError.BookingNumberError
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel.ValidationError.ReferenceError
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class DownloadTicketScreenState(
    val isLoading: Boolean,
    val errorDialog: ErrorDialogState?,
    val bookingNumber: String,
    val bookingNumberError: BookingNumberError?,
    val reference: String,
    val referenceError: ReferenceError?,
)

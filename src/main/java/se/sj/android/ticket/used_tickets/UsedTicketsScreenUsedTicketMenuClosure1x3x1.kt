/*
 * Renders the dropdown items of a used ticket menu. The copy-booking-number and download-PDF items
 * are always present, while rebook and cancel appear only when the flags in UsedTicketMenuState
 * allow them. Every item except copy sets the shared showMenu to false before calling the click
 * listener.
 */
package se.sj.android.ticket.used_tickets

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/** Items of the used ticket menu; copying the booking number leaves the menu open. */
internal class UsedTicketsScreenUsedTicketMenuClosure1x3x1(
    private val state: UsedTicketMenuState,
    private val showMenu: MutableState<Boolean>,
    private val clickListener: UsedTicketMenuClickListener,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // CompositionLocal values can be read only during composition, so the clipboard is looked
        // up here and captured by the onClick lambda rather than read inside it.
        val clipBoardManager: ClipboardManager = LocalClipboardManager.current
        DropdownMenuItem(
            text = { Text(text = stringResource(id = R.string.used_tickets_copy_booking_number)) },
            onClick = {
                clipBoardManager.setText(AnnotatedString(text = state.bookingNumber))
            },
        )
        // For example, canRebookTicket false and canCancelTicket true yield three items: copy,
        // cancel and download.
        if (state.canRebookTicket) {
            DropdownMenuItem(
                text = { Text(text = stringResource(id = R.string.used_tickets_rebook_ticket)) },
                onClick = {
                    showMenu.value = false
                    clickListener.onRebookTicketClick()
                },
            )
        }
        if (state.canCancelTicket) {
            DropdownMenuItem(
                text = { Text(text = stringResource(id = R.string.used_tickets_cancel_ticket)) },
                onClick = {
                    showMenu.value = false
                    clickListener.onCancelTicketClick()
                },
            )
        }
        DropdownMenuItem(
            text = { Text(text = stringResource(id = R.string.used_tickets_download_pdf_ticket)) },
            onClick = {
                showMenu.value = false
                clickListener.onDownloadPDFTicketClick()
            },
        )
    }
}

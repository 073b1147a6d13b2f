/*
 * Draws a ticket's overflow menu as an icon button over a dropdown whose open state lives only in
 * this composable. menuState decides which optional items appear, listener receives the chosen
 * action, and the booking number item copies to the clipboard without involving the listener.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString

/**
 * The overflow menu of a journey ticket. It starts with the booking number, which a click copies;
 * then come the actions the state allows, each closing the menu before calling the listener.
 * Showing the e-ticket and adding to the calendar are always offered.
 */
@Composable
fun JourneyTicketMenu(
    menuState: JourneyTicketMenuState,
    listener: JourneyTicketMenuClickListener,
) {
    // The menu starts closed each time this enters composition; remember keeps the flag across
    // recompositions but not across a recreated activity.
    var expanded by remember { mutableStateOf(false) }
    val clipboardManager = LocalClipboardManager.current
    // Resources are captured while composing, where LocalContext can be read, and handed to the
    // calendar action later.
    val resources = LocalContext.current.resources
    // Every item goes through select, which sets expanded to false before running the action, so
    // the menu is told to close even when the action throws or leaves the screen.
    val select = { action: () -> Unit ->
        expanded = false
        action()
    }
    Box {
        IconButton(onClick = { expanded = true }, content = ComposableSingletonsJourneyTicketMenuKt.lambda_1)
        // Tapping outside or pressing back only closes the menu; no listener method runs.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The copy goes in as a plain AnnotatedString without styling.
            DropdownMenuItem(
                text = { Text(menuState.bookingNumber) },
                trailingIcon = ComposableSingletonsJourneyTicketMenuKt.lambda_2,
                onClick = { select { clipboardManager.setText(AnnotatedString(menuState.bookingNumber)) } },
            )
            // One rebook item serves both flags: with either or both true it appears once and
            // calls onRebookTicketClick.
            if (menuState.canRebookTicket || menuState.canChangeDeparture) {
                DropdownMenuItem(
                    text = ComposableSingletonsJourneyTicketMenuKt.lambda_3,
                    onClick = { select(listener::onRebookTicketClick) },
                )
            }
            if (menuState.canCancelTicket) {
                DropdownMenuItem(
                    text = ComposableSingletonsJourneyTicketMenuKt.lambda_4,
                    onClick = { select(listener::onCancelTicketClick) },
                )
            }
            if (menuState.canChangeSeat) {
                DropdownMenuItem(
                    text = ComposableSingletonsJourneyTicketMenuKt.lambda_5,
                    onClick = { select(listener::onChangeSeatsClick) },
                )
            }
            // Shown whatever the state, like the calendar item below it.
            DropdownMenuItem(
                text = ComposableSingletonsJourneyTicketMenuKt.lambda_6,
                onClick = { select(listener::onDownloadTicketClick) },
            )
            DropdownMenuItem(
                text = ComposableSingletonsJourneyTicketMenuKt.lambda_7,
                onClick = { select { listener.onAddTicketToCalendarClick(resources) } },
            )
            // Removal sits last, after the always-present items.
            if (menuState.canRemoveTicket) {
                DropdownMenuItem(
                    text = ComposableSingletonsJourneyTicketMenuKt.lambda_8,
                    onClick = { select(listener::onRemoveTicketClick) },
                )
            }
        }
    }
}

/*
 * Captures a TicketState and, when invoked as a composable with no parameters, renders
 * JourneyTicketMenu with the preview click listener. The preview menu state is built only from the
 * ticket's canRebookTicket and canCancelTicket flags, so those two values decide which menu
 * entries the state reflects.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composable

import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenu
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuClickListener
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuState

internal class JourneyTicketScaffoldJourneyTicketPreviewClosure1x2(
    private val state: TicketState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        JourneyTicketMenu(
            menuState =
                JourneyTicketMenuState.preview(
                    canRebookTicket = state.canRebookTicket,
                    canCancelTicket = state.canCancelTicket,
                ),
            listener = JourneyTicketMenuClickListener.preview,
        )
    }
}

/*
 * Renders a JourneyTicketHeader for the captured TicketState. The header state comes from
 * rememberJourneyTicketHeaderState, the navigation icon slot is a
 * TicketWithoutActionsPreviewIndicator built from the same state, and the actions slot shows a
 * menu.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composable

import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenu
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuClickListener
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuState
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState

internal class JourneyTicketScaffoldTicketWithoutActionsPreviewClosure1x1(
    private val state: TicketState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        JourneyTicketHeader(
            state = rememberJourneyTicketHeaderState(ticketState = state),
            navigationIcon = TicketWithoutActionsPreviewIndicator(state),
            actions = {
                JourneyTicketMenu(
                    menuState = JourneyTicketMenuState.preview(),
                    listener = JourneyTicketMenuClickListener.preview,
                )
            },
        )
    }
}

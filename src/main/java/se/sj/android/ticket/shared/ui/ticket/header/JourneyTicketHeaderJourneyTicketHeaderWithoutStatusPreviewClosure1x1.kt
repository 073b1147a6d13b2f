/*
 * Renders a journey ticket header for one TicketState as a composable function object, with a menu
 * in the actions slot but no navigation icon.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal class JourneyTicketHeaderJourneyTicketHeaderWithoutStatusPreviewClosure1x1(
    private val state: TicketState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only the cancel flag comes from the ticket state; the other menu flags keep preview's
        // defaults.
        JourneyTicketHeader(
            state = rememberJourneyTicketHeaderState(state),
            actions = {
                JourneyTicketMenu(
                    menuState = JourneyTicketMenuState.preview(canCancelTicket = state.canCancelTicket),
                    listener = JourneyTicketMenuClickListener.preview,
                )
            },
        )
    }
}

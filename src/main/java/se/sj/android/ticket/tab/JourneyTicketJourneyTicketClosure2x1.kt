/*
 * Wraps a ticket as a composable lambda that takes a Modifier and draws a StatusIndicator, whose
 * state comes from the ticket's info status via journeyStatusIndicatorState; the caller's modifier
 * is passed straight through.
 */
package se.sj.android.ticket.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.header.StatusIndicator
import se.sj.android.ticket.shared.ui.ticket.header.journeyStatusIndicatorState

internal class JourneyTicketJourneyTicketClosure2x1(private val ticket: TicketState) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        StatusIndicator(
            modifier = modifier,
            state = ticket.ticketInfoStatus.journeyStatusIndicatorState(),
        )
    }
}

/*
 * Wraps a TicketState into a composable that takes a Modifier and draws a StatusIndicator. The
 * indicator's state is derived from the ticket's ticketInfoStatus through
 * journeyStatusIndicatorState, and the caller's modifier is passed straight through.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.header.journeyStatusIndicatorState
import se.sj.android.ticket.shared.ui.ticket.header.StatusIndicator

internal class JourneyTicketScaffoldJourneyTicketPreviewClosure1x1(
    private val state: TicketState,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        StatusIndicator(
            modifier = modifier,
            state = state.ticketInfoStatus.journeyStatusIndicatorState(),
        )
    }
}

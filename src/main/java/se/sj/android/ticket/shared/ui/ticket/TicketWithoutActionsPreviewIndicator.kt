/*
 * Adapts a TicketState into the Modifier-taking composable used as a header's navigation icon. It
 * draws a StatusIndicator from the ticket's ticketInfoStatus, mapped through
 * journeyStatusIndicatorState, with the given modifier.
 */
package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.header.journeyStatusIndicatorState
import se.sj.android.ticket.shared.ui.ticket.header.StatusIndicator

internal class TicketWithoutActionsPreviewIndicator(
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

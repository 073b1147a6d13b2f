/*
 * Renders a journey ticket header for one TicketState as a composable function object, with a
 * status indicator but no actions slot.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal class JourneyTicketHeaderJourneyTicketHeaderWithStatusAndWithoutMenuPreviewClosure1x1(
    private val state: TicketState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The modifier given to the icon lambda is passed to StatusIndicator unchanged.
        JourneyTicketHeader(
            state = rememberJourneyTicketHeaderState(state),
            navigationIcon = { statusModifier ->
                StatusIndicator(
                    modifier = statusModifier,
                    state = state.ticketInfoStatus.journeyStatusIndicatorState(),
                )
            },
        )
    }
}

/*
 * Renders a journey ticket header for one TicketState as a composable function object, supplying
 * only the header state and no icon or action slots.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal class JourneyTicketHeaderJourneyTicketHeaderWithoutStatusAndMenuPreviewClosure1x1(
    private val state: TicketState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        JourneyTicketHeader(
            state = rememberJourneyTicketHeaderState(state),
        )
    }
}

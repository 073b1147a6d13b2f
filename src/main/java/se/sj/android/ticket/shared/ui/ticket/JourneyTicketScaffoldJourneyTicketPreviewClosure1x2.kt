package se.sj.android.ticket.shared.ui.ticket

import androidx.compose.runtime.Composer

import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenu
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuClickListener
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuState

/**
 * Menu slot for a preview ticket; rebook and cancel entries follow the state's canRebookTicket and
 * canCancelTicket flags.
 */
internal class JourneyTicketScaffoldJourneyTicketPreviewClosure1x2(
    private val state: TicketState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            JourneyTicketMenu(
                journeyTicketMenuClickListener = JourneyTicketMenuClickListener.preview,
                journeyTicketMenuState =
                    JourneyTicketMenuState.preview(
                        canRebookTicket = state.canRebookTicket,
                        canCancelTicket = state.canCancelTicket,
                    ),
                composer = composer,
                changed = 0b0010_0000_0000,
            )
        }
    }
}

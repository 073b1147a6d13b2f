/*
 * Renders a journey ticket header for one TicketState as a composable function object, with a
 * status indicator in the navigation-icon slot and a ticket menu in the actions slot.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState

internal class JourneyTicketHeaderJourneyTicketHeaderPreviewClosure1x1(
    private val state: TicketState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The menu's remove, rebook, cancel and change-departure flags come straight from the
        // ticket state, and the no-op preview listener makes every menu click do nothing; the
        // slot's modifier is forwarded to StatusIndicator.
        JourneyTicketHeader(
            state = rememberJourneyTicketHeaderState(state),
            navigationIcon = { statusModifier ->
                StatusIndicator(
                    state = state.ticketInfoStatus.journeyStatusIndicatorState(),
                    modifier = statusModifier,
                )
            },
            actions = {
                JourneyTicketMenu(
                    menuState = JourneyTicketMenuState.preview(
                        canRemoveTicket = state.canRemoveTicket,
                        canRebookTicket = state.canRebookTicket,
                        canCancelTicket = state.canCancelTicket,
                        changeDepartureForFreeRule = state.changeDepartureForFreeRule,
                    ),
                    listener = JourneyTicketMenuClickListener.preview,
                )
            },
        )
    }
}

/*
 * Builds the menu for a used journey ticket. It derives a UsedTicketMenuState from the
 * TicketState's booking number and its rebook and cancel flags. It wraps the three callbacks in a
 * UsedTicketMenuClickListener, so each menu click calls its callback with values read from the
 * same state. The optional disruption banner supplies the rebook date bounds, and its presence
 * alone sets the boolean flag passed on rebook and cancel.
 */
package se.sj.android.ticket.used_tickets

import androidx.compose.runtime.Composable
import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.ui.ticket.TicketState

/** Menu of a used journey ticket, forwarding the menu clicks with the ticket's data. */
internal class UsedTicketsScreenUsedJourneyTicketClosure1x1(
    private val state: TicketState,
    private val onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
    private val onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
    private val onDownloadPDFTicket: (JourneyIdentifier) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The listener methods read the state held by this instance when they are clicked, so
        // rebuilding the instance is what brings in new ticket data.
        UsedTicketMenu(
            clickListener =
                object : UsedTicketMenuClickListener {
                    override fun onRebookTicketClick() {
                        // The last argument is true only when a disruption banner exists; without
                        // a banner both date arguments are null and this flag is false.
                        onRebookTicket(
                            state.identifier,
                            state.bookingToken,
                            /* validDisruptionRebookFrom = */
                            state.disruptionInfoBannerState?.validDisruptionRebookFrom,
                            /* validDisruptionRebookTo = */
                            state.disruptionInfoBannerState?.validDisruptionRebookTo,
                            /* hasRebookableFlexibility = */
                            state.hasRebookableFlexibility,
                            state.disruptionInfoBannerState != null,
                        )
                    }

                    override fun onCancelTicketClick() {
                        // Passes whether a disruption banner exists, using the same check as
                        // rebooking.
                        onCancelTicket(
                            state.identifier,
                            state.bookingToken,
                            state.disruptionInfoBannerState != null,
                        )
                    }

                    override fun onDownloadPDFTicketClick() {
                        onDownloadPDFTicket(state.identifier)
                    }
                },
            state =
                UsedTicketMenuState(
                    bookingNumber = state.identifier.bookingNumber,
                    canRebookTicket = state.canRebookTicket,
                    canCancelTicket = state.canCancelTicket,
                ),
        )
    }
}

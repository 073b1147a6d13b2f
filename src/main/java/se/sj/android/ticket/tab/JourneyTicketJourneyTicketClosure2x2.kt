/*
 * Builds a journey ticket's action menu as a composable lambda. It copies the ticket's booking
 * number and permission flags into a JourneyTicketMenuState, which decides what the menu offers.
 * It also wires each menu click to the matching TicketListener call, passing values read from the
 * same ticket. The callbacks read the ticket's properties when a click fires, so each one sees the
 * TicketState this instance holds.
 */
package se.sj.android.ticket.tab

import android.content.res.Resources
import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenu
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuClickListener
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketMenuState

internal class JourneyTicketJourneyTicketClosure2x2(
    private val ticket: TicketState,
    private val listener: TicketListener,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        JourneyTicketMenu(
            menuState = JourneyTicketMenuState(
                bookingNumber = ticket.identifier.bookingNumber,
                canRemoveTicket = ticket.canRemoveTicket,
                canRebookTicket = ticket.canRebookTicket,
                canCancelTicket = ticket.canCancelTicket,
                canChangeSeat = ticket.canChangeSeat,
                changeDepartureForFreeRule = ticket.changeDepartureForFreeRule,
            ),
            listener = object : JourneyTicketMenuClickListener {
                // Disruption data come from the optional banner state. With no banner, both rebook
                // dates are null and hasDisruption is false, so the banner's presence alone marks
                // a disrupted ticket.
                override fun onRebookTicketClick() {
                    listener.onRebookTicket(
                        ticketIdentifier = ticket.identifier,
                        bookingToken = ticket.bookingToken,
                        isJourneyPurchasedThroughReseller = ticket.isJourneyPurchasedThroughReseller,
                        validDisruptionRebookFrom = ticket.disruptionInfoBannerState?.validDisruptionRebookFrom,
                        validDisruptionRebookTo = ticket.disruptionInfoBannerState?.validDisruptionRebookTo,
                        hasRebookableFlexibility = ticket.hasRebookableFlexibility,
                        hasDisruption = ticket.disruptionInfoBannerState != null,
                    )
                }

                override fun onRemoveTicketClick() {
                    listener.onRemoveTicket(ticketIdentifier = ticket.identifier)
                }

                // Uses the same banner-based disruption flag as rebooking, but sends no rebook
                // date window or flexibility flag.
                override fun onCancelTicketClick() {
                    listener.onCancelTicket(
                        ticketIdentifier = ticket.identifier,
                        bookingToken = ticket.bookingToken,
                        isJourneyPurchasedThroughReseller = ticket.isJourneyPurchasedThroughReseller,
                        hasDisruption = ticket.disruptionInfoBannerState != null,
                    )
                }

                override fun onDownloadTicketClick() {
                    listener.onDownloadTicket(journeyIdentifier = ticket.identifier)
                }

                // Sends only the journey id string instead of the full identifier, together with
                // the ticket's time to departure.
                override fun onChangeSeatsClick() {
                    listener.onChangeSeats(
                        bookingToken = ticket.bookingToken!!,
                        journeyIdentifier = ticket.identifier.journeyId,
                        timeToDeparture = ticket.timeToDeparture,
                    )
                }

                // Resources are supplied by the menu at click time and handed to the listener
                // alongside the calendar action built from the ticket.
                override fun onAddTicketToCalendarClick(resources: Resources) {
                    listener.onAddTicketToCalendar(
                        action = ticket.asAddToCalendarAction(),
                        resources = resources,
                    )
                }
            },
        )
    }
}

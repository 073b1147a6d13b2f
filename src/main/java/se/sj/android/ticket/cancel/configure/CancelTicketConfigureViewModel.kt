package se.sj.android.ticket.cancel.configure

import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.ticket.cancel.CancellableTicket

/**
 * True only when the journey matching this ticket's journeyId is found and at least one required
 * product on one of its segments can be refunded; a missing journey, no segments or no products
 * all give false.
 */
private fun CancellableTicket.isRefundable(): Boolean =
    booking
        .journeys
        .find { journey ->
            journey.journeyId == journeyTicket.identifier.journeyId
        }
        ?.segments
        ?.any { segment ->
            segment
                .requiredProducts
                .any(RequiredProduct::canBeRefunded)
        } == true

/**
 * Null when no journey matches this ticket's journeyId or any link in the sales category chain is
 * missing.
 */
private val CancellableTicket.flexibility: Flexibility?
    get() =
        booking
            .journeys
            .find { journey ->
                journey.journeyId == journeyTicket.identifier.journeyId
            }
            ?.salesCategoryInformation
            ?.salesCategory
            ?.salesCategoryFlexibility

/**
 * Read from the ticket's own journey, not from the booking's journey list.
 */
private val CancellableTicket.passengerSelectionIsLocked: Boolean
    get() = journeyTicket.journey.passengerSelectionLocked

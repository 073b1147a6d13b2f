package se.sj.android.ticket.details

import se.sj.android.ticket.TicketsKey
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

/**
 * The segment id becomes the service group id of the key.
 */
internal fun TicketSegmentIdentifier.Old.asTicketsKey(): TicketsKey = TicketsKey(
    orderId = orderId,
    journeyId = journeyId,
    itineraryId = itineraryId,
    serviceGroupId = segmentId
)

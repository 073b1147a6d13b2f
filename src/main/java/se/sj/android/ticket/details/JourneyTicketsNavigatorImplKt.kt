package se.sj.android.ticket.details

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.ticket.TicketsKey
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

/**
 * The service group, item and segment make up the service group key of the order.
 */
internal fun TicketSegmentIdentifier.Old.asTicketsKey(): TicketsKey = TicketsKey(
    orderId = orderId,
    serviceGroupKey = ServiceGroupElementKey(serviceGroup, item, segment),
)

package se.sj.android.mtb.domain.container.ticket.common;

/**
 * UNKNOWN_TICKET is the type that UnknownTicket always uses.
 */
public enum TicketType {
    /**
     * Type for all supported SJ tickets.
     */
    SJ_YEARLY_TICKET,
    SJ_MONTHLY_TICKET,
    SJ_MORE_TICKET,

    /**
     * Type for all unsupported Tickets.
     */
    UNKNOWN_TICKET
}

/*
 * Kinds of ticket; UnknownTicket uses UNKNOWN_TICKET for tickets kept as raw JSON.
 */
package se.prineza.x2ab.mtb.domain.container.ticket.common;

public enum TicketType {
    
    SJ_YEARLY_TICKET,
    SJ_MONTHLY_TICKET,
    SJ_MORE_TICKET,
    UNKNOWN_TICKET
}

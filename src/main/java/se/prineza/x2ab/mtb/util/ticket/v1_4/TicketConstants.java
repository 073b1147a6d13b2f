/*
 * Values of the personal-ticket flag; parsePersonalTicket maps "y" to true and "n" to false.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_4;

public abstract class TicketConstants {
    public static final String PERSONAL_TICKET = "y";
    public static final String NOT_PERSONAL_TICKET = "n";
}

package se.sj.android.ticket;

import org.joda.time.DateTime;

/**
 * Date item that holds the departure date
 * for the departure date header in cancel ticket search result screen.
 */

public class CancelTicketDepartureDateItem
{
    TicketOverview ticket;

    public CancelTicketDepartureDateItem(TicketOverview ticket)
    {
        this.ticket = ticket;
    }

    /**
     * Departure of the whole journey, shown as the date header above the ticket.
     */
    public DateTime getDepartureTime()
    {
        return ticket.journey.detail.departureDateTime();
    }
}

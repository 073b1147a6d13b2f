package se.sj.android.ticket;

import org.parceler.Parcel;

/**
 * The tickets list's row that shows a journey's {@link TicketOverview} (route, travellers and the
 * ticket menu).
 */
@Parcel
public class TicketOverviewSection {

    TicketOverview ticketOverview;

    public TicketOverviewSection() {
    }

    public TicketOverviewSection(TicketOverview ticketOverview) {
        this.ticketOverview = ticketOverview;
    }
}

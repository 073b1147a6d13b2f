/*
 * Holds one mutable DateTime, given at construction and publicly reassignable.
 */
package se.sj.android.ticket;

import org.joda.time.DateTime;

public class TicketTimeSection {

    public DateTime time;

    public TicketTimeSection(DateTime time) {
        this.time = time;
    }
}

/*
 * Gives TicketJSONCreator and TicketEntitlementParser a new yyyyMMdd date format on each call.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import java.text.SimpleDateFormat;

public class TicketUtil {

    private TicketUtil() {}

    public static SimpleDateFormat createDateFormatForTicketDuration() {
        return new SimpleDateFormat("yyyyMMdd");
    }
}

/*
 * Compares journey tickets so the earlier journey departure comes first.
 */
package se.sj.android.ticket.tab

import se.sj.android.ticket.shared.repository.JourneyTicket

class TicketsViewModelJourneyTicketsLambdaInlinedSortedByClosure3x1 : Comparator<JourneyTicket> {
    override fun compare(a: JourneyTicket, b: JourneyTicket): Int {
        // Returns negative when a departs before b, positive when after.
        return compareValues(a.journey.departureDateTime, b.journey.departureDateTime)
    }
}

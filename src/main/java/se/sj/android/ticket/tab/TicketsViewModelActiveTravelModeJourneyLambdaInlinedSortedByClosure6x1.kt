/*
 * Orders journey tickets by their journey's departure time, earliest first.
 */
package se.sj.android.ticket.tab

import se.sj.android.ticket.shared.repository.JourneyTicket

class TicketsViewModelActiveTravelModeJourneyLambdaInlinedSortedByClosure6x1 : Comparator<JourneyTicket> {
    override fun compare(a: JourneyTicket, b: JourneyTicket): Int {
        // Equal departure times return zero, so such tickets compare as tied.
        return compareValues(a.journey.departureDateTime, b.journey.departureDateTime)
    }
}

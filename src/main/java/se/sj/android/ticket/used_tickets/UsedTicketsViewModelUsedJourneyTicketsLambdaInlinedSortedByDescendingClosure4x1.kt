/*
 * Sorts journey tickets by departure time with the latest first, by passing the two arguments to
 * compareValues in swapped order.
 */
package se.sj.android.ticket.used_tickets

import kotlin.comparisons.compareValues
import se.sj.android.ticket.shared.repository.JourneyTicket

class UsedTicketsViewModelUsedJourneyTicketsLambdaInlinedSortedByDescendingClosure4x1<T> : Comparator<JourneyTicket> {
    override fun compare(o1: JourneyTicket, o2: JourneyTicket): Int {
        return compareValues(o2.journey.departureDateTime, o1.journey.departureDateTime)
    }
}

/*
 * Predicate that keeps only tickets not marked as torn.
 */
package se.sj.android.journey.models

internal object SimpleJourneyConsumersClosure2x2 : (SimpleTicket) -> Boolean {
    override fun invoke(ticket: SimpleTicket): Boolean = !ticket.ticketTorn
}

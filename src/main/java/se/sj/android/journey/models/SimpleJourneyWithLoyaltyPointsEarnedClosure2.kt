/*
 * Looks up a ticket's loyalty points by its ticket number; a ticket number missing from the map
 * yields null.
 */
package se.sj.android.journey.models

import com.melsanor.apputils.common.collect.ImmutableMap

internal class SimpleJourneyWithLoyaltyPointsEarnedClosure2(private val earningsPerTicket: ImmutableMap<String, Int>)
    : (SimpleTicket) -> Int? {
    override fun invoke(ticket: SimpleTicket): Int? = earningsPerTicket[ticket.ticketNumber]
}

/*
 * Exposes active and used journeys and local traffic tickets as Flows. updateTickets is a suspend
 * call that returns a Deferred, which the DeferredIsResult suppression allows.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

import se.sj.android.ticket.shared.ui.ticket.LocalTrafficTicket

@Suppress("DeferredIsResult")
interface OldTicketRepository {
    fun getActiveJourneys(): Flow<List<JourneyTicket>>
    fun getUsedJourneys(): Flow<List<JourneyTicket>>
    fun getUsedLocalTrafficTickets(): Flow<List<LocalTrafficTicket>>

    fun getLocalTrafficTickets(): Flow<List<LocalTrafficTicket>>

    suspend fun updateTickets(): Deferred<Unit>
}

/*
 * Wraps the generated StoredTicketPayload queries with inserts, deletes and reads keyed by year
 * card ID, plus a flow that re-runs the select when the table changes. The one-shot methods block
 * the calling thread, while the flow runs its query on Dispatchers.IO.
 */
package com.melsanor.yearcard.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import se.sj.android.features.yearcard.store.StoredTicketPayload
import se.sj.android.features.yearcard.store.TicketPayloadDatabase

/**
 * This class acts as a persistence layer for ticket payloads. It is used to store, retrieve and delete payloads from the store.
 */
@Singleton
class TicketPayloadStore @Inject constructor(
    private val database: TicketPayloadDatabase,
) {
    /**
     * Runs synchronously, and expiry is converted by the InstantColumnAdapter registered for this
     * database.
     */
    fun persistTicketPayload(payload: String, yearCardId: String, expiry: Instant, ticketNumber: String) {
        database.storedTicketPayloadQueries.insertTicketPayload(payload, yearCardId, expiry, ticketNumber)
    }

    fun deletePayloadByYearCardId(yearCardId: String) {
        database.storedTicketPayloadQueries.deleteByYearCardId(yearCardId)
    }

    fun clearPayloads() {
        // Removes the stored payloads of every year card, not just one.
        database.storedTicketPayloadQueries.deleteAll()
    }

    fun getTicketPayloadForYearCardId(yearCardId: String): StoredTicketPayload? {
        // Returns null when no row matches and throws if more than one row does.
        return database.storedTicketPayloadQueries.selectByYearCardId(yearCardId).executeAsOneOrNull()
    }

    fun observeTicketPayloadForYearCardId(yearCardId: String): Flow<StoredTicketPayload?> {
        // Emits again after each change notified for this query and emits null while no payload
        // exists for the ID.
        return database.storedTicketPayloadQueries
            .selectByYearCardId(yearCardId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
    }
}

/*
 * Wraps the generated SQLDelight queries for year-card ticket payloads. Every one-shot call runs
 * on the IO dispatcher, and the flows re-run their query whenever the table reports a change.
 */
package com.melsanor.yearcard.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import se.sj.android.features.yearcard.store.YearCardTicketPayload
import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase

@Singleton
class YearCardTicketPayloadStore @Inject constructor(
    private val database: YearCardTicketPayloadDatabase,
) {

    /**
     * Re-emits the full row list after each change notification, running the query on IO rather
     * than on the collector's thread.
     */
    val yearCardTicketPayloads: Flow<List<YearCardTicketPayload>> = database.yearCardTicketPayloadQueries
        .selectAll()
        .asFlow()
        .mapToList(Dispatchers.IO)

    suspend fun persistYearCardTicketPayload(yearCardId: String, payload: String, json: ByteArray, expiry: Instant) = withContext(Dispatchers.IO) {
        // The generated insert takes payload before yearCardId, so the arguments are reordered
        // here to match it.
        database.yearCardTicketPayloadQueries.insertTicketPayload(payload, yearCardId, json, expiry)
    }

    suspend fun deletePayload(yearCardId: String) = withContext(Dispatchers.IO) {
        database.yearCardTicketPayloadQueries.deleteByYearCardId(yearCardId)
    }

    suspend fun clearPayloads() = withContext(Dispatchers.IO) {
        database.yearCardTicketPayloadQueries.deleteAll()
    }

    suspend fun getYearCardTicketPayload(yearCardId: String): YearCardTicketPayload? = withContext(Dispatchers.IO) {
        // Returns null when no row matches, and SQLDelight's executeAsOneOrNull throws if more
        // than one row matches.
        database.yearCardTicketPayloadQueries.selectByYearCardId(yearCardId).executeAsOneOrNull()
    }

    /**
     * Emits null while no payload exists for the id, then a new value after each insert or delete
     * that changes the table.
     */
    fun observeYearCardTicketPayload(yearCardId: String): Flow<YearCardTicketPayload?> = database.yearCardTicketPayloadQueries
        .selectByYearCardId(yearCardId)
        .asFlow()
        .mapToOneOrNull(Dispatchers.IO)
}

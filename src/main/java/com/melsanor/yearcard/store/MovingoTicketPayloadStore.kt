/*
 * Wraps the generated payload queries with coroutine entry points. Inserts and deletes run on the
 * IO dispatcher inside suspend functions. Reads come either as one-shot suspend lookups or as
 * Flows that query again whenever the table changes. As a singleton, it gives every caller the
 * same database.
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
import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase

@Singleton
class MovingoTicketPayloadStore @Inject constructor(
  private val database: MovingoTicketPayloadDatabase,
) {
  /**
   * Each collector runs selectAll on IO and receives a fresh full list after every change to the
   * table.
   */
  val movingoTicketPayloads = database.movingoTicketPayloadQueries
    .selectAll()
    .asFlow()
    .mapToList(Dispatchers.IO)

  suspend fun persistMovingoTicketPayload(movingoId: String, payload: String, json: ByteArray, expiry: Instant) {
    withContext(Dispatchers.IO) {
      database.movingoTicketPayloadQueries.insertTicketPayload(payload = payload, movingoId = movingoId, json = json, expiry = expiry)
    }
  }

  suspend fun deletePayloadByMovingoId(movingoId: String) {
    withContext(Dispatchers.IO) {
      database.movingoTicketPayloadQueries.deleteByMovingoId(movingoId)
    }
  }

  suspend fun clearPayloads() {
    withContext(Dispatchers.IO) {
      database.movingoTicketPayloadQueries.deleteAll()
    }
  }

  /**
   * Returns null when no row matches, and executeAsOneOrNull throws if the id matches more than
   * one row.
   */
  suspend fun getMovingoTicketPayloadMovingoId(movingoId: String) = withContext(Dispatchers.IO) {
    database.movingoTicketPayloadQueries
      .selectByMovingoId(movingoId).executeAsOneOrNull()
  }

  fun movingoTicketPayloadForMovingoId(movingoId: String) = database.movingoTicketPayloadQueries
    .selectByMovingoId(movingoId)
    .asFlow()
    .mapToOneOrNull(Dispatchers.IO)
}

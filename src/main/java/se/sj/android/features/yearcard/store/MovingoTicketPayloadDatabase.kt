/*
 * Database entry point: the companion gives the schema that creates the table and builds an
 * instance from a driver and the row adapter.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.features.yearcard.store.yearcardstore.newInstance
import se.sj.android.features.yearcard.store.yearcardstore.schema

interface MovingoTicketPayloadDatabase : Transacter {
  val movingoTicketPayloadQueries: MovingoTicketPayloadQueries

  companion object {
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = MovingoTicketPayloadDatabase::class.schema

    /**
     * Called as MovingoTicketPayloadDatabase(driver, adapter); the adapter lets the queries
     * convert expiry values.
     */
    operator fun invoke(
      driver: SqlDriver,
      MovingoTicketPayloadAdapter: MovingoTicketPayload.Adapter,
    ): MovingoTicketPayloadDatabase =
        MovingoTicketPayloadDatabase::class.newInstance(driver, MovingoTicketPayloadAdapter)
  }
}

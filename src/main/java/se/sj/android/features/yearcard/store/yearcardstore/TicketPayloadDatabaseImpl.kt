/*
 * Supplies the database for the StoredTicketPayload table. The class passes its driver and adapter
 * to a single StoredTicketPayloadQueries, which it exposes as a property. The nested Schema
 * reports version 1 and creates the table. This table has no json column and has a ticketNumber
 * text column instead.
 */
package se.sj.android.features.yearcard.store.yearcardstore

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.features.yearcard.store.StoredTicketPayload
import se.sj.android.features.yearcard.store.StoredTicketPayloadQueries
import se.sj.android.features.yearcard.store.TicketPayloadDatabase

internal class TicketPayloadDatabaseImpl(
  driver: SqlDriver,
  storedTicketPayloadAdapter: StoredTicketPayload.Adapter,
) : TransacterImpl(driver), TicketPayloadDatabase {
  public override val storedTicketPayloadQueries: StoredTicketPayloadQueries =
      StoredTicketPayloadQueries(driver, storedTicketPayloadAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // payload and yearCardId are each UNIQUE ON CONFLICT REPLACE, so inserting a row that
      // repeats either value deletes the old row first. This leaves at most one row per
      // yearCardId. ticketNumber must not be null.
      driver.execute(null, """
          |CREATE TABLE StoredTicketPayload (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    payload TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
          |    yearCardId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
          |    expiry INTEGER NOT NULL,
          |    ticketNumber TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Returns at once without running any statement, whatever versions are passed.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

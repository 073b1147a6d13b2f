/*
 * Supplies the database for the MovingoTicketPayload table. The class hands its driver and adapter
 * to a single MovingoTicketPayloadQueries, which it exposes as a property. The nested Schema
 * reports version 1 and creates the table. Schema's create must have run on the driver before any
 * query touches the table.
 */
package se.sj.android.features.yearcard.store.yearcardstore

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase
import se.sj.android.features.yearcard.store.MovingoTicketPayloadQueries

internal class MovingoTicketPayloadDatabaseImpl(
  driver: SqlDriver,
  movingoTicketPayloadAdapter: MovingoTicketPayload.Adapter,
) : TransacterImpl(driver), MovingoTicketPayloadDatabase {
  public override val movingoTicketPayloadQueries: MovingoTicketPayloadQueries =
      MovingoTicketPayloadQueries(driver, movingoTicketPayloadAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each of payload and movingoId is UNIQUE ON CONFLICT REPLACE, so an insert that repeats
      // either value first deletes the conflicting row. This keeps at most one row per movingoId.
      // expiry is kept as an INTEGER.
      driver.execute(null, """
          |CREATE TABLE MovingoTicketPayload (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    payload TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
          |    movingoId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
          |    json BLOB NOT NULL,
          |    expiry INTEGER NOT NULL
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

/*
 * Supplies the database behind YearCardTicketPayloadQueries. The class builds one queries object
 * from its driver and adapter and exposes it as a property. The nested Schema reports version 1
 * and creates the table whose columns those queries read by position.
 */
package se.sj.android.features.yearcard.store.yearcardstore

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.features.yearcard.store.YearCardTicketPayload
import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase
import se.sj.android.features.yearcard.store.YearCardTicketPayloadQueries

internal class YearCardTicketPayloadDatabaseImpl(
  driver: SqlDriver,
  yearCardTicketPayloadAdapter: YearCardTicketPayload.Adapter,
) : TransacterImpl(driver), YearCardTicketPayloadDatabase {
  public override val yearCardTicketPayloadQueries: YearCardTicketPayloadQueries =
      YearCardTicketPayloadQueries(driver, yearCardTicketPayloadAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Column order here matches the SELECT statements in YearCardTicketPayloadQueries. The
      // REPLACE conflict rule on payload and yearCardId is why an insert for a known card
      // overwrites that card's row instead of raising an error.
      driver.execute(null, """
          |CREATE TABLE YearCardTicketPayload (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    payload TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
          |    yearCardId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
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

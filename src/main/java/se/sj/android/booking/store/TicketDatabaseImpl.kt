/*
 * Ties the StoredBooking queries to a SqlDriver and defines the version 1 schema that creates
 * their table.
 */
package se.sj.android.booking.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import se.sj.android.booking.TicketDatabase

internal val KClass<TicketDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = TicketDatabaseImpl.Schema

/**
 * Builds the database on the given driver and hands the adapter to StoredBookingQueries for
 * decoding the time columns.
 */
internal fun KClass<TicketDatabase>.newInstance(driver: SqlDriver, StoredBookingAdapter: StoredBooking.Adapter): TicketDatabase = TicketDatabaseImpl(driver, StoredBookingAdapter)

internal class TicketDatabaseImpl(
  driver: SqlDriver,
  adapter: StoredBooking.Adapter,
) : TransacterImpl(driver), TicketDatabase {
  override val storedBookingQueries: StoredBookingQueries = StoredBookingQueries(driver, adapter)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // ON CONFLICT REPLACE means that inserting an existing bookingNumber deletes the old row and
      // adds a new one, so a row with _id 3 comes back with a new _id such as 4. AUTOINCREMENT
      // keeps old _id values from being reused.
      driver.execute(null, """
          |CREATE TABLE StoredBooking (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    bookingNumber TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
          |    json BLOB NOT NULL,
          |    associatedWithLoggedInCustomer INTEGER NOT NULL DEFAULT 0,
          |    arrivalAt INTEGER,
          |    bookingToken TEXT,
          |    lastUpdated INTEGER
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

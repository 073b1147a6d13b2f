/*
 * Implements TravelPassDatabase on SQLDelight by binding a SqlDriver and the StoredTravelPass
 * column adapter into one StoredTravelPassQueries instance. Its Schema creates the single
 * StoredTravelPass table at version 1.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.ticket.travelpass_store.TravelPassDatabase
import se.sj.android.ticket.travelpassstore.StoredTravelPass
import se.sj.android.ticket.travelpassstore.StoredTravelPassQueries

internal class TravelPassDatabaseImpl(
    driver: SqlDriver,
    storedTravelPassAdapter: StoredTravelPass.Adapter,
) : TransacterImpl(driver), TravelPassDatabase {
    /**
     * The adapter converts columns whose Kotlin types differ from their SQL storage.
     */
    public override val storedTravelPassQueries: StoredTravelPassQueries = StoredTravelPassQueries(driver,
            storedTravelPassAdapter)

    public object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // ON CONFLICT REPLACE deletes the old row for a repeated travelPassId and inserts a
            // new one, so _id changes. The flag defaults to 0, meaning false, and validity times
            // are stored as integers.
            driver.execute(null, """
                |CREATE TABLE StoredTravelPass (
                |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
                |    travelPassId TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,
                |    code TEXT NOT NULL,
                |    email TEXT NOT NULL,
                |    json BLOB,
                |    associatedWithLoggedInCustomer INTEGER NOT NULL DEFAULT 0,
                |    startTravelValidityDateTime INTEGER,
                |    endTravelValidityDateTime INTEGER,
                |    bookingNumber TEXT
                |)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        // Returns without running any statement for every version pair, so no upgrade step exists
        // beyond version 1.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}

/*
 * Declares the database entry point that exposes booking queries and transactions, plus a
 * companion that builds an instance from a driver and the StoredBooking column adapter.
 */
package se.sj.android.booking

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.booking.store.StoredBooking
import se.sj.android.booking.store.StoredBookingQueries
import se.sj.android.booking.store.newInstance
import se.sj.android.booking.store.schema

interface TicketDatabase : Transacter {
    val storedBookingQueries: StoredBookingQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = TicketDatabase::class.schema

        /**
         * Lets callers write TicketDatabase(driver, adapter) as if calling a constructor.
         */
        operator fun invoke(
            driver: SqlDriver,
            StoredBookingAdapter: StoredBooking.Adapter,
        ): TicketDatabase = TicketDatabase::class.newInstance(
            driver,
            StoredBookingAdapter)
    }
}

/*
 * Declares the database entry point that exposes StoredTicketPayloadQueries. The companion's
 * Schema and invoke forward to the schema and newInstance extensions on this interface's KClass.
 * Callers write TicketPayloadDatabase(driver, adapter), where the adapter supplies the
 * Instant-to-Long conversion for expiry.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.features.yearcard.store.yearcardstore.newInstance
import se.sj.android.features.yearcard.store.yearcardstore.schema

interface TicketPayloadDatabase : Transacter {
    val storedTicketPayloadQueries: StoredTicketPayloadQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = TicketPayloadDatabase::class.schema

        operator fun invoke(
            driver: SqlDriver,
            StoredTicketPayloadAdapter: StoredTicketPayload.Adapter,
        ): TicketPayloadDatabase = TicketPayloadDatabase::class.newInstance(
            driver, StoredTicketPayloadAdapter)
    }
}

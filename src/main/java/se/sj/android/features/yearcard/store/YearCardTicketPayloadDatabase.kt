/*
 * Declares the entry point for the year card ticket payload store, exposing
 * YearCardTicketPayloadQueries. The companion's Schema and invoke forward to the schema and
 * newInstance extensions on this interface's KClass. They pass along the driver and a
 * YearCardTicketPayload.Adapter, whose expiryAdapter maps Instant to Long, so callers construct it
 * as YearCardTicketPayloadDatabase(driver, adapter).
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import se.sj.android.features.yearcard.store.yearcardstore.newInstance
import se.sj.android.features.yearcard.store.yearcardstore.schema

interface YearCardTicketPayloadDatabase : Transacter {
    val yearCardTicketPayloadQueries: YearCardTicketPayloadQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = YearCardTicketPayloadDatabase::class.schema

        operator fun invoke(
            driver: SqlDriver,
            YearCardTicketPayloadAdapter: YearCardTicketPayload.Adapter,
        ): YearCardTicketPayloadDatabase = YearCardTicketPayloadDatabase::class.newInstance(
            driver, YearCardTicketPayloadAdapter)
    }
}

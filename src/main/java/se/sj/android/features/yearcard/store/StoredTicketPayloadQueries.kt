/*
 * Wraps the SQL statements for the StoredTicketPayload table behind a SqlDriver: one lookup by
 * year card id that returns an observable Query, plus an insert and two deletes. Each write runs
 * driver.execute and then notifyQueries with the table name "StoredTicketPayload". That is the
 * same key SelectByYearCardIdQuery registers its listeners under, so live lookups re-run after any
 * write. Expiry is stored as a Long, encoded on insert and decoded on read by the adapter passed
 * to the constructor, so both directions must use that one adapter.
 */
package se.sj.android.features.yearcard.store

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.Instant

class StoredTicketPayloadQueries(
    driver: SqlDriver,
    private val StoredTicketPayloadAdapter: StoredTicketPayload.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by position 0 to 4, in the order the SELECT lists them. Each one is
     * force-unwrapped, so a NULL in any column throws instead of reaching the mapper.
     */
    public fun <T : Any> selectByYearCardId(yearCardId: String, mapper: (
        _id: Long,
        payload: String,
        yearCardId: String,
        expiry: Instant,
        ticketNumber: String,
    ) -> T): Query<T> = SelectByYearCardIdQuery(yearCardId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
      StoredTicketPayloadAdapter.expiryAdapter.decode(cursor.getLong(3)!!),
            cursor.getString(4)!!
        )
    }

    /**
     * Passes the five columns straight into a StoredTicketPayload, keeping the column order.
     */
    public fun selectByYearCardId(yearCardId: String): Query<StoredTicketPayload> = selectByYearCardId(yearCardId) { _id, payload, yearCardId_, expiry, ticketNumber ->
        StoredTicketPayload(
            _id,
            payload,
            yearCardId_,
            expiry,
            ticketNumber
        )
    }

    /**
     * Removes rows for every year card, not just one, and then notifies so that open lookups
     * re-emit, now with no row.
     */
    public fun deleteAll() {
        driver.execute(-1319113908, """DELETE FROM StoredTicketPayload""", 0)
        notifyQueries(-1319113908) { emit ->
            emit("StoredTicketPayload")
        }
    }

    /**
     * Index 0 binds the only placeholder; rows for other year card ids are left untouched.
     */
    public fun deleteByYearCardId(yearCardId: String) {
        driver.execute(-1313179308, """DELETE FROM StoredTicketPayload WHERE yearCardId = ?""", 1) {
            bindString(0, yearCardId)
        }
        notifyQueries(-1313179308) { emit ->
            emit("StoredTicketPayload")
        }
    }

    /**
     * The INSERT lists no _id column, so that value comes from the table definition rather than
     * from the caller.
     */
    public fun insertTicketPayload(
        payload: String,
        yearCardId: String,
        expiry: Instant,
        ticketNumber: String,
    ) {
        driver.execute(-710522241, """
            |INSERT INTO StoredTicketPayload (
            |    payload,
            |    yearCardId,
            |    expiry,
            |    ticketNumber
            |) VALUES (?, ?, ?, ?)
            """.trimMargin(), 4) {
            bindString(0, payload)
            bindString(1, yearCardId)
            // Expiry is encoded with the same adapter that selectByYearCardId decodes with. For
            // example, whatever Long this produces is the value decoded back into an Instant on
            // read.
            bindLong(2, StoredTicketPayloadAdapter.expiryAdapter.encode(expiry))
            bindString(3, ticketNumber)
        }
        notifyQueries(-710522241) { emit ->
            emit("StoredTicketPayload")
        }
    }

    /**
     * Listeners are attached under the literal table name, which must match the string emitted by
     * the writes, or the query would never be told to refresh.
     */
    private inner class SelectByYearCardIdQuery<out T : Any>(
        public val yearCardId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("StoredTicketPayload", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("StoredTicketPayload", listener = listener)
        }

        /**
         * LIMIT 1 returns at most one row even when several rows share the year card id. The
         * stored yearCardId is bound again on every execution, so re-runs after a notification
         * query the same id.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(809088805, """SELECT StoredTicketPayload._id, StoredTicketPayload.payload, StoredTicketPayload.yearCardId, StoredTicketPayload.expiry, StoredTicketPayload.ticketNumber FROM StoredTicketPayload WHERE yearCardId = ? LIMIT 1""", mapper, 1) {
            bindString(0, yearCardId)
        }

        override fun toString(): String = "StoredTicketPayload.sq:selectByYearCardId"
    }
}

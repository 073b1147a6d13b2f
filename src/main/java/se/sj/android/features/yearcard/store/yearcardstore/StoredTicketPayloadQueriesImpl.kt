/*
 * Runs the SQL for the StoredTicketPayload table through a SqlDriver. Each of the three write
 * methods runs its statement and then notifies the queries registered in selectByYearCardId. An
 * observed lookup therefore re-runs after any insert or delete. Lookups return a Query that binds
 * the card id, reads at most one row and turns the stored long back into an Instant through the
 * expiry adapter.
 */
package se.sj.android.features.yearcard.store.yearcardstore

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.features.yearcard.store.StoredTicketPayload
import se.sj.android.features.yearcard.store.StoredTicketPayloadQueries

internal class StoredTicketPayloadQueriesImpl(
  internal val database: TicketPayloadDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredTicketPayloadQueries {
  override fun deleteAll() {
    driver.execute(-1319113908, """DELETE FROM StoredTicketPayload""", 0)
    notifyQueries(-1319113908) { database.storedTicketPayloadQueries.selectByYearCardId }
  }

  override fun deleteByYearCardId(yearCardId: String) {
    // Bind indices are 1-based and match the order of the ? placeholders.
    driver.execute(-1313179308, """DELETE FROM StoredTicketPayload WHERE yearCardId = ?""", 1) {
          bindString(1, yearCardId)
        }
    notifyQueries(-1313179308) { database.storedTicketPayloadQueries.selectByYearCardId }
  }

  override fun insertTicketPayload(
    payload: String,
    yearCardId: String,
    expiry: Instant,
    ticketNumber: String,
  ) {
    driver.execute(-710522241,
        """
        |INSERT INTO StoredTicketPayload (
        |    payload,
        |    yearCardId,
        |    expiry,
        |    ticketNumber
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(1, payload)
          bindString(2, yearCardId)
          // Expiry is stored as a long through the adapter. The decode in selectByYearCardId
          // reverses this, so both must use the same adapter.
          bindLong(3, database.storedTicketPayloadAdapter.expiryAdapter.encode(expiry))
          bindString(4, ticketNumber)
        }
    notifyQueries(-710522241) { database.storedTicketPayloadQueries.selectByYearCardId }
  }

  /**
   * Holds the listeners of every live SelectByYearCardIdQuery, and each write method hands it to
   * notifyQueries.
   */
  internal val selectByYearCardId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 4, which must match the column order returned by SELECT *.
   * Each value is unwrapped with !!, so a NULL in any column throws.
   */
  override fun <T : Any> selectByYearCardId(yearCardId: String, mapper: (
    id: Long,
    payload: String,
    yearCardId: String,
    expiry: Instant,
    ticketNumber: String
  ) -> T): Query<T> = SelectByYearCardIdQuery(yearCardId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      database.storedTicketPayloadAdapter.expiryAdapter.decode(cursor.getLong(3)!!),
      cursor.getString(4)!!
    )
  }

  override fun selectByYearCardId(yearCardId: String): Query<StoredTicketPayload> =
      selectByYearCardId(yearCardId) { id, payload, yearCardId_, expiry, ticketNumber ->
    StoredTicketPayload(
      id,
      payload,
      yearCardId_,
      expiry,
      ticketNumber
    )
  }

  private inner class SelectByYearCardIdQuery<out T : Any>(
    public val yearCardId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByYearCardId, mapper) {
    /**
     * Uses LIMIT 1 with no ORDER BY. If several rows share a card id, only one comes back, and
     * which one is not fixed.
     */
    override fun execute(): SqlCursor = driver.executeQuery(809088805,
        """SELECT * FROM StoredTicketPayload WHERE yearCardId = ? LIMIT 1""", 1) {
          bindString(1, yearCardId)
        }

    override fun toString(): String = "StoredTicketPayload.sq:selectByYearCardId"
  }
}

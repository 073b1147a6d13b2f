/*
 * Runs the SQL for the StoredTicketText table through a SqlDriver: three reads that map each row
 * through a caller-supplied mapper or into StoredTicketText by default, and five writes that
 * insert, update or delete rows. Reads return Query objects tied to one of three listener lists,
 * and every write calls notifyQueries with all three lists after executing, so observed queries on
 * this table run again. The updatedAt Instant is stored as a long through the adapter held by the
 * database: it is encoded on writes and decoded on reads. The mappers read columns by position 0
 * to 6, in the order SELECT * returns them.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredTicketText
import se.sj.android.persistence.model.StoredTicketTextQueries

internal class StoredTicketTextQueriesImpl(
  internal val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredTicketTextQueries {
  /**
   * Live selectAll queries; each write in this class passes this list to notifyQueries.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectForSegment: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByOrderId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads by column position; _id, orderId, ticketNumber and updatedAt use !! because the mapper
   * declares them non-null, while segmentId and the two text columns pass through as nullable.
   */
  override fun <T : Any> selectAll(mapper: (
    _id: Long,
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant
  ) -> T): Query<T> = Query(-1_539_484_735, selectAll, driver, "StoredTicketText.sq",
      "selectAll", "SELECT * FROM StoredTicketText") { cursor ->
    val updatedAtAdapter = database.storedTicketTextAdapter.updatedAtAdapter
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      updatedAtAdapter.decode(cursor.getLong(6)!!)
    )
  }

  /**
   * Default form that wraps each row's seven values in a StoredTicketText.
   */
  override fun selectAll(): Query<StoredTicketText> = selectAll { _id, orderId, ticketNumber,
      segmentId, ticketTextOne, ticketTextTwo, updatedAt ->
    StoredTicketText(
      _id,
      orderId,
      ticketNumber,
      segmentId,
      ticketTextOne,
      ticketTextTwo,
      updatedAt
    )
  }

  /**
   * Yields at most one row, as chosen by SelectForSegmentQuery.
   */
  override fun <T : Any> selectForSegment(
    ticketNumber: String,
    segmentId: String?,
    mapper: (
      _id: Long,
      orderId: String,
      ticketNumber: String,
      segmentId: String?,
      ticketTextOne: String?,
      ticketTextTwo: String?,
      updatedAt: Instant
    ) -> T
  ): Query<T> = SelectForSegmentQuery(ticketNumber, segmentId) { cursor ->
    val updatedAtAdapter = database.storedTicketTextAdapter.updatedAtAdapter
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      updatedAtAdapter.decode(cursor.getLong(6)!!)
    )
  }

  override fun selectForSegment(ticketNumber: String, segmentId: String?): Query<StoredTicketText>
      = selectForSegment(ticketNumber, segmentId) { _id, orderId, ticketNumber_, segmentId_,
      ticketTextOne, ticketTextTwo, updatedAt ->
    StoredTicketText(
      _id,
      orderId,
      ticketNumber_,
      segmentId_,
      ticketTextOne,
      ticketTextTwo,
      updatedAt
    )
  }

  override fun <T : Any> selectByOrderId(orderId: String, mapper: (
    _id: Long,
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant
  ) -> T): Query<T> = SelectByOrderIdQuery(orderId) { cursor ->
    val updatedAtAdapter = database.storedTicketTextAdapter.updatedAtAdapter
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      updatedAtAdapter.decode(cursor.getLong(6)!!)
    )
  }

  override fun selectByOrderId(orderId: String): Query<StoredTicketText> = selectByOrderId(orderId)
      { _id, orderId_, ticketNumber, segmentId, ticketTextOne, ticketTextTwo, updatedAt ->
    StoredTicketText(
      _id,
      orderId_,
      ticketNumber,
      segmentId,
      ticketTextOne,
      ticketTextTwo,
      updatedAt
    )
  }

  override fun insert(
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant
  ) {
    // The numeric identifier keys the driver's prepared statement for this SQL, and the same
    // number is passed to notifyQueries below.
    driver.execute(-710_909_059, """
        |INSERT INTO StoredTicketText (orderId, ticketNumber, segmentId, ticketTextOne, ticketTextTwo, updatedAt)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(1, orderId)
          bindString(2, ticketNumber)
          // A null segmentId is bound as SQL NULL.
          bindString(3, segmentId)
          bindString(4, ticketTextOne)
          bindString(5, ticketTextTwo)
          bindLong(6,
              database.storedTicketTextAdapter.updatedAtAdapter.encode(updatedAt))
        }
    // Refreshes all three query kinds, since a new row can match any of them.
    notifyQueries(-710_909_059) { database.storedTicketTextQueries.selectAll +
        database.storedTicketTextQueries.selectForSegment +
        database.storedTicketTextQueries.selectByOrderId }
  }

  /**
   * Changes only the two text columns and updatedAt of the row with this _id; orderId,
   * ticketNumber and segmentId keep their values.
   */
  override fun update(
    ticketTextOne: String?,
    ticketTextTwo: String?,
    updatedAt: Instant,
    _id: Long
  ) {
    driver.execute(-365_962_867, """
        |UPDATE StoredTicketText
        |SET ticketTextOne = ?, ticketTextTwo = ?, updatedAt = ?
        |WHERE _id = ?
        """.trimMargin(), 4) {
          bindString(1, ticketTextOne)
          bindString(2, ticketTextTwo)
          bindLong(3, database.storedTicketTextAdapter.updatedAtAdapter.encode(updatedAt))
          bindLong(4, _id)
        }
    notifyQueries(-365_962_867) { database.storedTicketTextQueries.selectAll +
        database.storedTicketTextQueries.selectForSegment +
        database.storedTicketTextQueries.selectByOrderId }
  }

  override fun deleteAll() {
    driver.execute(-182_218_574, """DELETE FROM StoredTicketText""", 0)
    notifyQueries(-182_218_574) { database.storedTicketTextQueries.selectAll +
        database.storedTicketTextQueries.selectForSegment +
        database.storedTicketTextQueries.selectByOrderId }
  }

  override fun deleteOrphaned() {
    // Removes text rows whose orderId appears in neither StoredOrder nor StoredMultiride, so texts
    // that belong to either kind of order are kept.
    driver.execute(-1_429_891_402, """
        |DELETE
        |FROM StoredTicketText
        |WHERE orderId NOT IN (SELECT orderId FROM StoredOrder)
        |AND orderId NOT IN (SELECT orderId FROM StoredMultiride)
        """.trimMargin(), 0)
    notifyQueries(-1_429_891_402) { database.storedTicketTextQueries.selectAll +
        database.storedTicketTextQueries.selectForSegment +
        database.storedTicketTextQueries.selectByOrderId }
  }

  override fun deleteByOrderId(orderId: String) {
    // SQLite accepts == as equality, so this removes every row for the order.
    driver.execute(1_025_836_803, """DELETE FROM StoredTicketText WHERE orderId == ?""", 1) {
          bindString(1, orderId)
        }
    notifyQueries(1_025_836_803) { database.storedTicketTextQueries.selectAll +
        database.storedTicketTextQueries.selectForSegment +
        database.storedTicketTextQueries.selectByOrderId }
  }

  /**
   * Finds the text for one segment of a ticket, falling back to the ticket's segment-less row.
   * Example: with rows (ticket A, segment S1) and (A, NULL), asking for A and S1 matches both, and
   * ORDER BY segmentId IS NULL sorts the S1 row (0) before the NULL row (1), so LIMIT 1 returns
   * S1. Asking for A and S2 matches only the NULL row. The query passes no identifier because its
   * SQL text differs depending on whether segmentId is null.
   */
  private inner class SelectForSegmentQuery<out T : Any>(
    public val ticketNumber: String,
    public val segmentId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForSegment, mapper) {
    // A null segmentId has to be compared with IS, since "= NULL" never matches
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM StoredTicketText
    |WHERE ticketNumber = ? AND (segmentId ${ if (segmentId == null) "IS" else "=" } ? OR segmentId IS NULL)
    |ORDER BY segmentId IS NULL
    |LIMIT 1
    """.trimMargin(), 2) {
          // Both placeholders are bound in either mode; with a null segmentId the IS test matches
          // the same rows as the IS NULL fallback.
          bindString(1, ticketNumber)
          bindString(2, segmentId)
        }

    override fun toString(): String = "StoredTicketText.sq:selectForSegment"
  }

  private inner class SelectByOrderIdQuery<out T : Any>(
    public val orderId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByOrderId, mapper) {
    /**
     * Returns every text of the order, with rows that have a segmentId before those without one.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-300_023_086, """
    |SELECT *
    |FROM StoredTicketText
    |WHERE orderId = ?
    |ORDER BY segmentId IS NULL
    """.trimMargin(), 1) {
          bindString(1, orderId)
        }

    override fun toString(): String = "StoredTicketText.sq:selectByOrderId"
  }
}

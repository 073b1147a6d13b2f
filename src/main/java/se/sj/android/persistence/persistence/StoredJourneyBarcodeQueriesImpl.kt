/*
 * Stores and reads barcodes kept per order, ticket and optional segment in the
 * StoredJourneyBarcode table, using SQLDelight's driver and adapters. Each write runs one SQL
 * statement through the driver and then calls notifyQueries with the selectForSegment listener
 * list, so any live selectForSegment query is told to re-run. Reads build a SelectForSegmentQuery
 * whose mapper turns cursor columns into values, decoding the barcode bytes and the stored
 * createdAt number through the database's column adapters.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import okio.ByteString
import org.threeten.bp.Instant
import se.sj.android.persistence.model.StoredJourneyBarcode
import se.sj.android.persistence.model.StoredJourneyBarcodeQueries

internal class StoredJourneyBarcodeQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), StoredJourneyBarcodeQueries {
  /**
   * Listener list for live selectForSegment queries; a copy-on-write list lets notifications
   * iterate it while queries are added or removed.
   */
  internal val selectForSegment: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indexes 0 to 6 follow the table's column order from SELECT *; the non-null columns are
   * asserted with !!, and the barcode is decoded only when the stored bytes are not null.
   */
  override fun <T : Any> selectForSegment(
    ticketNumber: String,
    segmentId: String?,
    mapper: (
      autoId: Long,
      orderId: String,
      ticketNumber: String,
      segmentId: String?,
      barcode: ByteString?,
      barcodeType: String?,
      createdAt: Instant
    ) -> T
  ): Query<T> = SelectForSegmentQuery(ticketNumber, segmentId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getBytes(4)?.let { database.storedJourneyBarcodeAdapter.barcodeAdapter.decode(it) },
      cursor.getString(5),
      database.storedJourneyBarcodeAdapter.createdAtAdapter.decode(cursor.getLong(6)!!)
    )
  }

  override fun selectForSegment(ticketNumber: String, segmentId: String?): Query<StoredJourneyBarcode>
      = selectForSegment(ticketNumber, segmentId) { autoId, orderId, ticketNumber_, segmentId_, barcode, barcodeType, createdAt ->
    StoredJourneyBarcode(
      autoId,
      orderId,
      ticketNumber_,
      segmentId_,
      barcode,
      barcodeType,
      createdAt
    )
  }

  override fun InsertOrReplace(
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    barcode: ByteString?,
    barcodeType: String?,
    createdAt: Instant
  ) {
    // REPLACE deletes any row that conflicts on a uniqueness constraint and inserts the new one,
    // so the latest values win.
    driver.execute(1066567949, """
        |REPLACE INTO StoredJourneyBarcode (orderId, ticketNumber, segmentId, barcode, barcodeType, createdAt)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(1, orderId)
          bindString(2, ticketNumber)
          bindString(3, segmentId)
          bindBytes(4, barcode?.let { database.storedJourneyBarcodeAdapter.barcodeAdapter.encode(it) })
          bindString(5, barcodeType)
          bindLong(6, database.storedJourneyBarcodeAdapter.createdAtAdapter.encode(createdAt))
        }
    // The lambda supplies the listener list, so every open selectForSegment query re-executes
    // after this write.
    notifyQueries(1066567949) { database.storedJourneyBarcodeQueries.selectForSegment }
  }

  override fun InsertOrIgnore(
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    barcode: ByteString?,
    barcodeType: String?,
    createdAt: Instant
  ) {
    // Unlike InsertOrReplace, a conflicting existing row is kept and the new values are dropped.
    driver.execute(1441101913, """
        |INSERT OR IGNORE INTO StoredJourneyBarcode (orderId, ticketNumber, segmentId, barcode, barcodeType, createdAt)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString(1, orderId)
          bindString(2, ticketNumber)
          bindString(3, segmentId)
          bindBytes(4, barcode?.let { database.storedJourneyBarcodeAdapter.barcodeAdapter.encode(it) })
          bindString(5, barcodeType)
          bindLong(6, database.storedJourneyBarcodeAdapter.createdAtAdapter.encode(createdAt))
        }
    notifyQueries(1441101913) { database.storedJourneyBarcodeQueries.selectForSegment }
  }

  override fun delete_all() {
    driver.execute(-1642198184, """DELETE FROM StoredJourneyBarcode""", 0)
    notifyQueries(-1642198184) { database.storedJourneyBarcodeQueries.selectForSegment }
  }

  override fun delete_orphaned() {
    // Removes barcodes whose orderId has no matching row in StoredOrder.
    driver.execute(-661924912, """DELETE FROM StoredJourneyBarcode WHERE orderId NOT IN (SELECT orderId FROM StoredOrder)""", 0)
    notifyQueries(-661924912) { database.storedJourneyBarcodeQueries.selectForSegment }
  }

  override fun deleteBarcodesByOrderId(orderId: String) {
    driver.execute(1265141545, """DELETE FROM StoredJourneyBarcode WHERE orderId == ?""", 1) {
          bindString(1, orderId)
        }
    notifyQueries(1265141545) { database.storedJourneyBarcodeQueries.selectForSegment }
  }

  /**
   * Registered in selectForSegment, so notifyQueries from the write methods reaches each instance.
   */
  private inner class SelectForSegmentQuery<out T : Any>(
    public val ticketNumber: String,
    public val segmentId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectForSegment, mapper) {
    /**
     * Binding null to "= ?" never matches in SQL, so a null segmentId switches to "IS ?". For
     * segmentId "S1", rows with "S1" or NULL match; ORDER BY segmentId IS NULL sorts the "S1" row
     * (0) before the NULL row (1), and LIMIT 1 returns the segment-specific barcode, falling back
     * to the ticket-wide one.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT *
    |FROM StoredJourneyBarcode
    |WHERE ticketNumber = ? AND (segmentId ${ if (segmentId == null) "IS" else "=" } ? OR segmentId IS NULL)
    |ORDER BY segmentId IS NULL
    |LIMIT 1
    """.trimMargin(), 2) {
          bindString(1, ticketNumber)
          bindString(2, segmentId)
        }

    override fun toString(): kotlin.String = "StoredJourneyBarcode.sq:selectForSegment"
  }
}

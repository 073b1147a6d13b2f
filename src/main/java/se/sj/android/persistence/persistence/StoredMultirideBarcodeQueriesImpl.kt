/*
 * Runs the SQL for the StoredMultirideBarcode table through a SqlDriver and tells live queries
 * when the table changes. Reads turn raw cursor columns into Kotlin types through the adapters
 * held by the DatabaseImpl, and writes encode through the same adapters, so both directions must
 * agree on each column's stored form. Every write runs its statement first and then calls
 * notifyQueries. That call covers this class's selectAll listeners plus four listener lists from
 * storedMultirideQueries, so queries over multirides re-run after barcode rows change.
 */
package se.sj.android.persistence.persistence

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import okio.ByteString
import org.threeten.bp.Instant
import se.sj.android.api.objects.BasicObject
import se.sj.android.persistence.model.StoredMultirideBarcode
import se.sj.android.persistence.model.StoredMultirideBarcodeQueries

internal class StoredMultirideBarcodeQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredMultirideBarcodeQueries {
  /**
   * Holds the live Query objects created by selectAll; the write methods pass this list to
   * notifyQueries so those queries re-run after a change.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by position from SELECT *, so indices 0 to 7 rely on the table's column order.
   * Every column except participants is read with !!, so a null there throws; a null participants
   * value stays null and skips its adapter.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: Long,
    multirideId: Long,
    barcodeData: ByteString,
    symbology: String,
    segmentProducers: ImmutableList<BasicObject>,
    expiration: Instant,
    encoding: String,
    participants: ImmutableList<String>?,
  ) -> T): Query<T> = Query(-2_144_160_245, selectAll, driver, "StoredMultirideBarcode.sq",
      "selectAll", "SELECT * FROM StoredMultirideBarcode") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      database.storedMultirideBarcodeAdapter.barcodeDataAdapter.decode(cursor.getBytes(2)!!),
      cursor.getString(3)!!,
      database.storedMultirideBarcodeAdapter.segmentProducersAdapter.decode(cursor.getString(4)!!),
      database.storedMultirideBarcodeAdapter.expirationAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)?.let { database.storedMultirideBarcodeAdapter.participantsAdapter.decode(it) }
    )
  }

  /**
   * Uses the generic mapper to build one StoredMultirideBarcode per row, with arguments in the
   * same order as the columns.
   */
  public override fun selectAll(): Query<StoredMultirideBarcode> = selectAll { id, multirideId,
      barcodeData, symbology, segmentProducers, expiration, encoding, participants ->
    StoredMultirideBarcode(
      id,
      multirideId,
      barcodeData,
      symbology,
      segmentProducers,
      expiration,
      encoding,
      participants
    )
  }

  /**
   * The id column is not bound here; callers supply every other column.
   */
  public override fun insertBarcode(
    multirideId: Long,
    barcodeData: ByteString,
    symbology: String,
    segmentProducers: ImmutableList<BasicObject>,
    expiration: Instant,
    encoding: String,
    participants: ImmutableList<String>?,
  ) {
    // The same integer is passed to execute and to notifyQueries for this statement; the trailing
    // 7 is the number of bound parameters.
    driver.execute(-175_451_251,
        """
    |INSERT INTO StoredMultirideBarcode (
    |    multirideId,
    |    barcodeData,
    |    symbology,
    |    segmentProducers,
    |    expiration,
    |    encoding,
    |    participants
    |) VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      // Bind indices start at 1 and follow the order of the VALUES placeholders.
      bindLong(1, multirideId)
      bindBytes(2, database.storedMultirideBarcodeAdapter.barcodeDataAdapter.encode(barcodeData))
      bindString(3, symbology)
      bindString(4,
          database.storedMultirideBarcodeAdapter.segmentProducersAdapter.encode(segmentProducers))
      bindLong(5, database.storedMultirideBarcodeAdapter.expirationAdapter.encode(expiration))
      bindString(6, encoding)
      // A null participants list binds SQL NULL instead of going through the adapter.
      bindString(7,
          participants?.let { database.storedMultirideBarcodeAdapter.participantsAdapter.encode(it) })
    }
    // Runs only after execute returns, so listeners re-query data that already includes the new
    // row.
    notifyQueries(-175_451_251) {
      database.storedMultirideBarcodeQueries.selectAll +
      database.storedMultirideQueries.barcodesToBeRenewed +
      database.storedMultirideQueries.selectAll +
      database.storedMultirideQueries.selectForCustomer +
      database.storedMultirideQueries.selectMultiridesForRefresh
    }
  }

  /**
   * Removes every barcode row of one multiride; it does nothing if that multiride has none.
   */
  public override fun deleteForMultiride(multirideId: Long) {
    driver.execute(-1_651_459_091,
        """DELETE FROM StoredMultirideBarcode WHERE multirideId = ?""", 1) {
      bindLong(1, multirideId)
    }
    notifyQueries(-1_651_459_091) {
      database.storedMultirideBarcodeQueries.selectAll +
      database.storedMultirideQueries.barcodesToBeRenewed +
      database.storedMultirideQueries.selectAll +
      database.storedMultirideQueries.selectForCustomer +
      database.storedMultirideQueries.selectMultiridesForRefresh
    }
  }

  /**
   * Clears the whole table, with no parameters to bind.
   */
  public override fun delete_all() {
    driver.execute(1_376_970_439, """DELETE FROM StoredMultirideBarcode""", 0)
    notifyQueries(1_376_970_439) {
      database.storedMultirideBarcodeQueries.selectAll +
      database.storedMultirideQueries.barcodesToBeRenewed +
      database.storedMultirideQueries.selectAll +
      database.storedMultirideQueries.selectForCustomer +
      database.storedMultirideQueries.selectMultiridesForRefresh
    }
  }

  /**
   * Removes barcodes whose multirideId matches no StoredMultiride._id, for example rows left after
   * their multiride was deleted; rows that still have a parent stay.
   */
  public override fun delete_orphaned() {
    driver.execute(-271_465_023,
        """DELETE FROM StoredMultirideBarcode WHERE NOT EXISTS (SELECT 1 FROM StoredMultiride WHERE StoredMultiride._id = multirideId)""",
        0)
    notifyQueries(-271_465_023) {
      database.storedMultirideBarcodeQueries.selectAll +
      database.storedMultirideQueries.barcodesToBeRenewed +
      database.storedMultirideQueries.selectAll +
      database.storedMultirideQueries.selectForCustomer +
      database.storedMultirideQueries.selectMultiridesForRefresh
    }
  }
}

/*
 * Declares a lookup, two insert variants and three deletes for stored journey barcodes, with
 * transactions inherited from Transacter.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import okio.ByteString
import org.threeten.bp.Instant

interface StoredJourneyBarcodeQueries : Transacter {
  fun selectForSegment(ticketNumber: String, segmentId: String?): Query<StoredJourneyBarcode>

  /**
   * Column values go to the mapper, so callers get their own type instead of StoredJourneyBarcode.
   */
  fun <T : Any> selectForSegment(ticketNumber: String, segmentId: String?, mapper: (_id: Long, orderId: String, ticketNumber: String, segmentId: String?, barcode: ByteString?, barcodeType: String?, createdAt: Instant) -> T): Query<T>

  /**
   * Takes every column except _id; InsertOrIgnore below takes the identical list.
   */
  fun InsertOrReplace(
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    barcode: ByteString?,
    barcodeType: String?,
    createdAt: Instant
  )

  fun InsertOrIgnore(
    orderId: String,
    ticketNumber: String,
    segmentId: String?,
    barcode: ByteString?,
    barcodeType: String?,
    createdAt: Instant
  )

  fun deleteBarcodesByOrderId(orderId: String)

  fun delete_all()

  fun delete_orphaned()
}

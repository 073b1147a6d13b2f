/*
 * Holds one stored journey barcode row for an order and ticket, optionally tied to a segment, with
 * a multi-line text dump for logging.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import okio.ByteString
import org.threeten.bp.Instant

data class StoredJourneyBarcode(
  val _id: Long,
  val orderId: String,
  val ticketNumber: String,
  val segmentId: String?,
  val barcode: ByteString?,
  val barcodeType: String?,
  val createdAt: Instant
) {
  override fun toString(): String {
    return """
    |StoredJourneyBarcode [
    |  _id: $_id
    |  orderId: $orderId
    |  ticketNumber: $ticketNumber
    |  segmentId: $segmentId
    |  barcode: $barcode
    |  barcodeType: $barcodeType
    |  createdAt: $createdAt
    |]
    """.trimMargin()
  }

  /**
   * Converts barcode to a byte array and createdAt to a Long; the string columns need no adapter.
   */
  class Adapter(
    val barcodeAdapter: ColumnAdapter<ByteString, ByteArray>,
    val createdAtAdapter: ColumnAdapter<Instant, Long>
  )
}

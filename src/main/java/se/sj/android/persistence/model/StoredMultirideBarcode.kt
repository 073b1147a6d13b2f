/*
 * Holds one stored barcode row that belongs to a multiride: its raw bytes, symbology, encoding and
 * expiry, and the producers and participants it covers. An Adapter bundles the column adapters
 * that convert the non-primitive fields to and from database column types.
 */
package se.sj.android.persistence.model

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant
import se.sj.android.api.objects.BasicObject

data class StoredMultirideBarcode(
  val _id: kotlin.Long,
  val multirideId: kotlin.Long,
  val barcodeData: okio.ByteString,
  val symbology: kotlin.String,
  val segmentProducers: ImmutableList<BasicObject>,
  val expiration: Instant,
  val encoding: kotlin.String,
  val participants: ImmutableList<kotlin.String>?
) {
  /**
   * Prints one field per line, because trimMargin drops everything up to and including each line's
   * leading bar.
   */
  override fun toString(): kotlin.String = """
  |StoredMultirideBarcode [
  |  _id: $_id
  |  multirideId: $multirideId
  |  barcodeData: $barcodeData
  |  symbology: $symbology
  |  segmentProducers: $segmentProducers
  |  expiration: $expiration
  |  encoding: $encoding
  |  participants: $participants
  |]
  """.trimMargin()

  class Adapter(
    val barcodeDataAdapter: ColumnAdapter<okio.ByteString, kotlin.ByteArray>,
    val segmentProducersAdapter: ColumnAdapter<ImmutableList<BasicObject>, kotlin.String>,
    val expirationAdapter: ColumnAdapter<Instant, kotlin.Long>,
    val participantsAdapter: ColumnAdapter<ImmutableList<kotlin.String>, kotlin.String>
  )
}

/*
 * Declares reads, inserts and deletes over stored multiride barcode rows. As a Transacter, it lets
 * callers group several of these calls in one transaction.
 */
package se.sj.android.persistence.model

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant
import se.sj.android.api.objects.BasicObject

interface StoredMultirideBarcodeQueries : Transacter {
  /**
   * The mapper gets each row's columns already converted to Kotlin types, so callers can build any
   * type T instead of StoredMultirideBarcode.
   */
  fun <T : kotlin.Any> selectAll(mapper: (
    _id: kotlin.Long,
    multirideId: kotlin.Long,
    barcodeData: okio.ByteString,
    symbology: kotlin.String,
    segmentProducers: ImmutableList<BasicObject>,
    expiration: Instant,
    encoding: kotlin.String,
    participants: ImmutableList<kotlin.String>?
  ) -> T): Query<T>

  fun selectAll(): Query<StoredMultirideBarcode>

  fun insertBarcode(
    multirideId: kotlin.Long,
    barcodeData: okio.ByteString,
    symbology: kotlin.String,
    segmentProducers: ImmutableList<BasicObject>,
    expiration: Instant,
    encoding: kotlin.String,
    participants: ImmutableList<kotlin.String>?
  )

  fun deleteForMultiride(multirideId: kotlin.Long)

  fun delete_all()

  fun delete_orphaned()
}

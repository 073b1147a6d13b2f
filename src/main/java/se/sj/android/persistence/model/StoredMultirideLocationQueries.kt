/*
 * Declares reads, inserts and deletes over stored multiride location rows, mirroring the barcode
 * queries, and as a Transacter these calls can run inside one transaction.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface StoredMultirideLocationQueries : Transacter {
  fun <T : kotlin.Any> selectAll(mapper: (
    _id: kotlin.Long,
    multirideId: kotlin.Long,
    locationId: kotlin.String,
    locationName: kotlin.String,
    type: kotlin.String
  ) -> T): Query<T>

  fun selectAll(): Query<StoredMultirideLocation>

  fun insertLocation(
    multirideId: kotlin.Long,
    locationId: kotlin.String,
    locationName: kotlin.String,
    type: kotlin.String
  )

  fun deleteForMultiride(multirideId: kotlin.Long)

  fun delete_all()

  fun delete_orphaned()
}

/*
 * Declares the reads, inserts and deletes on stored multiride options. The mapper form of
 * selectAll hands each row's 14 columns to a caller's function, and the plain form yields
 * StoredMultirideOption values. insertOption takes every column except _id. Because the interface
 * extends Transacter, a caller can wrap several of these calls in one transaction.
 */
package se.sj.android.persistence.model

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Queries over the options of multirides, keyed by multirideId for bulk removal.
 */
interface StoredMultirideOptionQueries : Transacter {
  fun <T : kotlin.Any> selectAll(mapper: (
    _id: kotlin.Long,
    multirideId: kotlin.Long,
    producerId: kotlin.String,
    componentId: kotlin.String,
    componentCategory: kotlin.String,
    componentName: kotlin.String,
    variantId: kotlin.String,
    variantOptionId: kotlin.String,
    variantName: kotlin.String?,
    locationId: kotlin.String?,
    locationShortName: kotlin.String?,
    locationName: kotlin.String?,
    locationLongName: kotlin.String?,
    externalTicketNumbers: ImmutableList<kotlin.String>?
  ) -> T): Query<T>

  fun selectAll(): Query<StoredMultirideOption>

  /**
   * Only variantName, the four location fields and externalTicketNumbers may be null.
   */
  fun insertOption(
    multirideId: kotlin.Long,
    producerId: kotlin.String,
    componentId: kotlin.String,
    componentCategory: kotlin.String,
    componentName: kotlin.String,
    variantId: kotlin.String,
    variantOptionId: kotlin.String,
    variantName: kotlin.String?,
    locationId: kotlin.String?,
    locationShortName: kotlin.String?,
    locationName: kotlin.String?,
    locationLongName: kotlin.String?,
    externalTicketNumbers: ImmutableList<kotlin.String>?
  )

  fun delete_all()

  fun deleteForMultiride(multirideId: kotlin.Long)

  fun delete_orphaned()
}

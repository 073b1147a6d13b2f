/*
 * Holds one stored option row of a multiride: producer, component and variant ids and names, an
 * optional location given in several name lengths, and optional external ticket numbers.
 */
package se.sj.android.persistence.model

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.ColumnAdapter

data class StoredMultirideOption(
  val _id: kotlin.Long,
  val multirideId: kotlin.Long,
  val producerId: kotlin.String,
  val componentId: kotlin.String,
  val componentCategory: kotlin.String,
  val componentName: kotlin.String,
  val variantId: kotlin.String,
  val variantOptionId: kotlin.String,
  val variantName: kotlin.String?,
  val locationId: kotlin.String?,
  val locationShortName: kotlin.String?,
  val locationName: kotlin.String?,
  val locationLongName: kotlin.String?,
  val externalTicketNumbers: ImmutableList<kotlin.String>?
) {
  /**
   * Renders one field per line with trimMargin, and nullable fields appear as null.
   */
  override fun toString(): kotlin.String = """
  |StoredMultirideOption [
  |  _id: $_id
  |  multirideId: $multirideId
  |  producerId: $producerId
  |  componentId: $componentId
  |  componentCategory: $componentCategory
  |  componentName: $componentName
  |  variantId: $variantId
  |  variantOptionId: $variantOptionId
  |  variantName: $variantName
  |  locationId: $locationId
  |  locationShortName: $locationShortName
  |  locationName: $locationName
  |  locationLongName: $locationLongName
  |  externalTicketNumbers: $externalTicketNumbers
  |]
  """.trimMargin()

  /**
   * Only externalTicketNumbers needs converting, so its adapter maps the list to a single String
   * column; the adapter's type is non-null while the field itself is nullable.
   */
  class Adapter(
    val externalTicketNumbersAdapter: ColumnAdapter<ImmutableList<kotlin.String>, kotlin.String>
  )
}

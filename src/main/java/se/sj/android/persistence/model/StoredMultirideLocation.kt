/*
 * Holds one stored location row of a multiride, with its id, name and type, and prints each field
 * on its own line.
 */
package se.sj.android.persistence.model

data class StoredMultirideLocation(
  val _id: kotlin.Long,
  val multirideId: kotlin.Long,
  val locationId: kotlin.String,
  val locationName: kotlin.String,
  val type: kotlin.String
) {
  override fun toString(): kotlin.String = """
  |StoredMultirideLocation [
  |  _id: $_id
  |  multirideId: $multirideId
  |  locationId: $locationId
  |  locationName: $locationName
  |  type: $type
  |]
  """.trimMargin()
}

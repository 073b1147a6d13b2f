/*
 * Holds one full stored row: nullable customer, cart and order keys, an optional update time, and
 * the json field held as DeflatedBytes.
 */
package se.sj.android.persistence.model

import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

data class SelectAllWithData(
    val _id: Long,
    val associatedCustomerId: String?,
    val cartToken: String?,
    val json: DeflatedBytes,
    val orderId: String?,
    val lastUpdatedAt: Instant?
) {
    override fun toString(): String {
        // The json value is rendered by DeflatedBytes' own toString.
        return """
  |SelectAllWithData [
  |  _id: $_id
  |  associatedCustomerId: $associatedCustomerId
  |  cartToken: $cartToken
  |  json: $json
  |  orderId: $orderId
  |  lastUpdatedAt: $lastUpdatedAt
  |]
  """.trimMargin()
    }
}

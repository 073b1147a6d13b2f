/*
 * Holds one stored traveller row: names, a consumer category id and when the traveller was last
 * used, with customer id, loyalty card number and age nullable.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

data class StoredTraveller(
  val _id: Long,

  val associatedCustomerId: String?,

  val consumerCategoryId: String,

  val firstName: String,

  val lastName: String,

  val lastUsed: Instant,

  val loyaltyCardNumber: String?,

  val age: Int?
) {
  override fun toString(): String = """
  |StoredTraveller [
  |  _id: $_id
  |  associatedCustomerId: $associatedCustomerId
  |  consumerCategoryId: $consumerCategoryId
  |  firstName: $firstName
  |  lastName: $lastName
  |  lastUsed: $lastUsed
  |  loyaltyCardNumber: $loyaltyCardNumber
  |  age: $age
  |]
  """.trimMargin()

  /**
   * Only lastUsed needs a converter, between Instant and a Long column.
   */
  class Adapter(
    val lastUsedAdapter: ColumnAdapter<Instant, Long>
  )
}

/*
 * Declares insert, update, delete and select calls on stored travellers, keyed by _id or
 * associated customer id; being a Transacter, callers can group them in one transaction.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant

interface StoredTravellerQueries : Transacter {
  fun getInsertedId(): Query<Long>

  fun insertTraveller(
    associatedCustomerId: String?,
    consumerCategoryId: String,
    firstName: String,
    lastName: String,
    lastUsed: Instant,
    loyaltyCardNumber: String?,
    age: Int?
  )

  /**
   * Changes only lastUsed of the row with this _id.
   */
  fun updateLastUsed(
    lastUsed: Instant,
    _id: Long
  )

  /**
   * Writes every field except associatedCustomerId, which stays as inserted.
   */
  fun updateTraveller(
    consumerCategoryId: String,
    firstName: String,
    lastName: String,
    lastUsed: Instant,
    loyaltyCardNumber: String?,
    age: Int?,
    _id: Long
  )

  fun deleteTraveller(_id: Long)

  /**
   * associatedCustomerId may be null; the mapper gets the eight columns in StoredTraveller's field
   * order.
   */
  fun <T : Any> selectForCustomerId(associatedCustomerId: String?, mapper: (
    _id: Long,
    associated_customer_id: String?,
    consumer_category_id: String,
    first_name: String,
    last_name: String,
    last_used: Instant,
    loyalty_card_number: String?,
    age: Int?
  ) -> T): Query<T>

  fun selectForCustomerId(associatedCustomerId: String?): Query<StoredTraveller>
}

/*
 * Carries the fields persisted for a traveller, built either from a SavedTraveller record or from
 * a purchase Traveller; lastUsed defaults to the construction instant.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant

import se.sj.android.purchase.Traveller

/** A traveller with the data needed for persistence */
data class PersistableTraveller(
  val id: Long? = null,
  val consumerCategoryId: String,
  val firstName: String,
  val lastName: String,
  val loyaltyCardNumber: String?,
  val age: Int?,
  val lastUsed: Instant = Instant.now(),
) {
  /**
   * Copies every field, including id and lastUsed, so the record keeps its identity and timestamp.
   */
  constructor(traveller: SavedTraveller) : this(
    id = traveller.id,
    consumerCategoryId = traveller.consumerCategoryId,
    firstName = traveller.firstName,
    lastName = traveller.lastName,
    loyaltyCardNumber = traveller.loyaltyCardNumber,
    age = traveller.age,
    lastUsed = traveller.lastUsed,
  )

  /**
   * Precondition: first and last name must be set, or !! throws NullPointerException; lastUsed is
   * not passed, so it becomes Instant.now().
   */
  constructor(traveller: Traveller) : this(
    id = traveller.storedTravellerId,
    consumerCategoryId = traveller.consumerCategory.consumerCategory.id,
    firstName = traveller.firstName!!,
    lastName = traveller.lastName!!,
    loyaltyCardNumber = traveller.loyaltyCardNumber,
    age = traveller.selectedAge,
  )
}

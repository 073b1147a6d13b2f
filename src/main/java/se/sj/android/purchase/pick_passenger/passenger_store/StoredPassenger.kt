package se.sj.android.purchase.pick_passenger.passenger_store

import kotlinx.serialization.Serializable

/**
 * A saved passenger as written, as JSON, into the data of a [StoredPassengerJson]; the passenger id
 * is kept by the wrapper. Category and special need are their type values.
 */
@Serializable
internal data class StoredPassenger(
  val category: String,
  val age: Int? = null,
  val specialNeed: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val loyaltyCard: StoredLoyaltyCard? = null,
  val loyaltyCardId: String? = null,
)

@Serializable
internal data class StoredLoyaltyCard(
  val cardNumber: String,
  val level: String? = null,
)

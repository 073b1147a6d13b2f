/*
 * Holds one booking passenger as kotlinx.serialization decodes it, grouping identity, contact
 * details, discount and loyalty cards, a travel pass and ticket documents.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory
import se.sj.android.fagus.api.shared.ApiTicketDocument

/**
 * Only id, type, searchPassengerCategory and the two lists are non-nullable; every other field may
 * be null.
 */
@Serializable
data class ApiPassenger(
  val id: String,
  val customerId: String?,
  val firstName: String?,
  val lastName: String?,
  val type: String,
  val email: String?,
  val phoneNumber: String?,
  val specialNeed: String?,
  val discountCards: List<ApiDiscountCard>,
  val travelPass: ApiPassengerTravelPass?,
  val searchPassengerCategory: ApiSearchPassengerCategory,
  val loyaltyCard: ApiLoyaltyCard?,
  val loyaltyCardId: String?,
  val ticketDocuments: List<ApiTicketDocument>,
)

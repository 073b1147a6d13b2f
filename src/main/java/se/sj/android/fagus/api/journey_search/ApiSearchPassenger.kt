/*
 * Holds one passenger of a journey search as a serializable value; every field except
 * passengerCategory may be null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory

/**
 * kotlinx.serialization generates this class's serializer, which maps each property by its name.
 */
@Serializable
data class ApiSearchPassenger(
    val customerId: String?,
    val loyaltyCardId: String?,
    val travelPass: ApiSearchPassengerTravelPass?,
    val passengerCategory: ApiSearchPassengerCategory,
    val firstName: String?,
    val lastName: String?,
    val specialNeed: String?,
    val earnPrioPoints: Boolean?,
    val discountCards: List<ApiDiscountCard>?,
)

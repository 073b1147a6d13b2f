package se.sj.android.purchase.pick_passenger

import kotlinx.serialization.Serializable

/**
 * Navigation key of the add passenger screen: the passenger to edit, or null for a new one, and
 * the passenger's number in the trip.
 */
@Serializable
data class AddPassenger(
    val passengerId: String?,
    val passengerNumber: Int,
)

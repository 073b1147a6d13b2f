/*
 * Pairs one passenger with a carriage, seat number and seat properties in a seat map, converted to
 * and from serialized data by kotlinx.serialization.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory

/**
 * No property has a default, so by default decoding requires every key; nullable properties accept
 * an explicit null.
 */
@Serializable
data class ApiSeatMapPassengerSeat(
    val passengerId: String,
    val firstName: String?,
    val lastName: String?,
    val searchPassengerCategory: ApiSearchPassengerCategory?,
    val carriageNumber: String,
    val seatNumber: String,
    val inventoryClass: String?,
    val specialNeedCode: String,
    val carriageSeatProperties: List<ApiSeatMapCarriageSeatProperty>,
)

/*
 * A seat chosen for a passenger code, given by carriage and seat number.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeatMapSelectedSeat(
    val passengerCode: String,
    val carriageNumber: String,
    val seatNumber: String,
)

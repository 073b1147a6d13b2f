/*
 * Response to a seat selection: the booking id and its booking.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class SeatMapSelectSeatsResponse(
    val bookingId: String,
    val booking: ApiBooking,
)

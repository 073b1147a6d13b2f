/*
 * Serializable reply with the same two fields: a booking ID string and its ApiBooking.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdatePassengersResponse(
        val bookingId: String,
        val booking: ApiBooking,
)

/*
 * Serializable reply holding a booking ID string and its full ApiBooking, built with
 * kotlinx.serialization.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateCustomerDetailsResponse(
        val bookingId: String,
        val booking: ApiBooking,
)

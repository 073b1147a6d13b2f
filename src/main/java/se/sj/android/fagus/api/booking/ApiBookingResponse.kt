package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * A booking as the service returns it; bookingToken is set for bookings reached by token rather than by the logged-in customer.
 */
@Serializable
data class ApiBookingResponse(
    val bookingId: String,
    val booking: ApiBooking,
    val warnings: List<ApiBookingWarning>? = null,
    val bookingToken: String? = null,
)

package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * One page of the customer's bookings; nextPage is null on the last page.
 */
@Serializable
data class GetBookingsResponse(
    val bookings: List<ApiBookingResponse>,
    val nextPage: Int?,
)

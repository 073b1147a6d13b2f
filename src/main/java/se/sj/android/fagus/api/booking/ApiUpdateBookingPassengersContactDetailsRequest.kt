/*
 * Request body listing the passengers whose contact details are updated.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateBookingPassengersContactDetailsRequest(
    val passengers: List<ApiUpdateBookingPassenger>,
)

/*
 * Request body listing the passengers of a provisional booking to update.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateProvisionalBookingPassengersRequest(
    val passengers: List<ApiUpdateProvisionalBookingPassenger>,
)

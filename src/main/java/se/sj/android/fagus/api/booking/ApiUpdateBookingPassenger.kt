/*
 * New contact details for one booking passenger; email and phone are optional.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateBookingPassenger(
    val passengerId: String,
    val email: String?,
    val phoneNumber: String?,
)

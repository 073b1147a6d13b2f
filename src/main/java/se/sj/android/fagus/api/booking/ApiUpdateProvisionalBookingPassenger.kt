/*
 * One passenger of a provisional booking, with optional name and contact fields and an
 * earnPrioPoints flag.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateProvisionalBookingPassenger(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val earnPrioPoints: Boolean,
)

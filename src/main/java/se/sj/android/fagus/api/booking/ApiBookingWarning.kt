/*
 * A warning attached to a booking response; all four fields may be absent.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiBookingWarning(
    val code: Int?,
    val warning: String?,
    val category: String?,
    val context: String?,
)

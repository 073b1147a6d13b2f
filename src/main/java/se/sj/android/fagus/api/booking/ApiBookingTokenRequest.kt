/*
 * Request body carrying a booking token; the capitalised property name Token is also the JSON key.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiBookingTokenRequest(
    val Token: String,
)

/*
 * Describes one travel-pass discount for kotlinx.serialization, in which the name, amount, pass id
 * and role may each be null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiTravelPassDiscount(
    val name: String?,
    val amount: String?,
    val travelPassId: String?,
    val role: String?,
)

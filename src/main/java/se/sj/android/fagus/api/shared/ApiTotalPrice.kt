/*
 * Serializable total price carrying a monetary amount and a point amount, both kept as strings.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

@Serializable
data class ApiTotalPrice(
    val amount: String,
    val pointAmount: String,
)

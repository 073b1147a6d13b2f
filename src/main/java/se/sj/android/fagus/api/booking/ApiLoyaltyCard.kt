/*
 * A loyalty card number plus an optional level, both as received strings.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyCard(
    val loyaltyCardNumber: String,
    val level: String?,
)

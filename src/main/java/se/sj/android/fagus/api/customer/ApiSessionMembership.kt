/*
 * Serializable record of a loyalty membership: card id and number, integer balance, level and
 * active flag.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiSessionMembership(
    val loyaltyCardId: String,
    val loyaltyCardNumber: String,
    val balance: Int,
    val level: String,
    val active: Boolean,
)

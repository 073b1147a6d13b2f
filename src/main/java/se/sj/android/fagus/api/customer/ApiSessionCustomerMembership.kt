/*
 * Serializable pair of a loyalty card number and its active flag.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiSessionCustomerMembership(
    val loyaltyCardNumber: String,
    val active: Boolean,
)

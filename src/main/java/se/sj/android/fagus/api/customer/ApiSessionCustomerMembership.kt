package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

/**
 * Decoding fails if loyaltyCardNumber or active is absent, since neither property has a default
 * value.
 */
@Serializable
internal data class ApiSessionCustomerMembership(
    val loyaltyCardNumber: String,
    val active: Boolean,
)

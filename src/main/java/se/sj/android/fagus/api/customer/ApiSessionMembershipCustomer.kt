/*
 * Serializable wrapper around an ApiSessionCustomerMembership whose value may be null.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiSessionMembershipCustomer(
    val membership: ApiSessionCustomerMembership?,
)

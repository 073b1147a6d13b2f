/*
 * Kotlinx-serializable wrapper holding one nullable ApiSessionMembershipCustomer value.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Suppress("Unused")
@Serializable
data class ApiSessionMembershipResponse(
    val customer: ApiSessionMembershipCustomer?,
)

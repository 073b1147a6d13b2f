/*
 * Serializable holder of the one non-null signup token string.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiSJPrioMemberCreated(
    val signupToken: String,
)

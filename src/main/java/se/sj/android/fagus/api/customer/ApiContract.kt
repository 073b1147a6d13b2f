/*
 * Serializable contract record whose three nullable fields default to null when the input omits
 * them.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiContract(
    val contractId: String? = null,
    val contractNumber: String? = null,
    val accountName: String? = null,
)

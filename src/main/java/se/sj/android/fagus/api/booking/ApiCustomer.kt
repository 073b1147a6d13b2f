/*
 * A booking's customer details; personalInformationIsMasked decodes as null when the JSON leaves
 * it out.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomer(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val personalInformationIsMasked: Boolean? = null,
)

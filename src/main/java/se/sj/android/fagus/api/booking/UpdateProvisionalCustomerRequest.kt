/*
 * Serializable body of four nullable fields: first and last name, email and phone number.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProvisionalCustomerRequest(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
)

/*
 * Request body with the customer's email address and cellphone number.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCustomerRequest(
    val emailAddress: String,
    val cellphoneNumber: String,
)

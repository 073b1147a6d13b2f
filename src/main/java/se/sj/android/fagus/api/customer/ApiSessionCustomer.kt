package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory

/**
 * The customer we get from the session response.
 */
@Serializable
data class ApiSessionCustomer(
    val customerId: String,
    val passengerCategory: ApiSearchPassengerCategory,
    val firstName: String,
    val lastName: String,
    val membership: ApiSessionMembership? = null,
    val contracts: List<ApiContract>? = null,
    val bizEmailAddress: String? = null,
    val privateEmailAddress: String? = null,
    val privatePhoneNumber: String? = null,
    val loginEmailAddress: String? = null,
    val loginPhoneNumber: String? = null,
    val roles: List<String>,
)

package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

/**
 * The customer's own contact details, as updateMyProfile changes them.
 */
@Serializable
data class ApiGetMeResponse(
    val bizEmailAddress: String? = null,
    val loginEmailAddress: String? = null,
    val privateEmailAddress: String? = null,
    val privatePhoneNumber: String? = null,
    val bizPhoneNumber: String? = null,
)

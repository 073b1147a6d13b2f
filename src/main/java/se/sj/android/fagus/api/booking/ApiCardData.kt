package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * Card payment: where the payment page returns to, and a saved card token when one is used.
 */
@Serializable
data class ApiCardData(
    val redirectUriTemplate: String,
    val paymentTokenId: String? = null,
)

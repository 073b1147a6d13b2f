/*
 * The available payment methods; paymentTokens decodes as null when the response leaves it out.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPaymentToken

@Serializable
data class ApiPaymentMethodsResponse(
    val paymentMethods: List<ApiPaymentMethod>,
    val paymentTokens: List<ApiPaymentToken>? = null,
)

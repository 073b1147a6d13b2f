/*
 * Response with a list of payment tokens, each one an ApiPaymentToken.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPaymentToken

@Serializable
data class ApiGetSecurePaymentTokensResponse(
    val paymentTokens: List<ApiPaymentToken>,
)

/*
 * Refunds of a checkout, with an optional total fee kept as a string.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCheckoutRefundsResponse(
    val totalFee: String?,
    val paymentRefunds: List<ApiPaymentRefund>,
)

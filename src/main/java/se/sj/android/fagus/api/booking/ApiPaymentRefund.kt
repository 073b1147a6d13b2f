/*
 * Carries one payment refund through kotlinx.serialization, keeping amount, currency and created
 * as raw strings that may be null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPaymentRefund(
    val id: String?,
    val originPaymentId: String?,
    val method: String,
    val amount: String?,
    val currency: String?,
    val paymentStatus: String,
    val created: String?,
    val transactionId: String,
    val points: Boolean,
)

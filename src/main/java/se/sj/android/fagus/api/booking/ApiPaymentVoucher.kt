/*
 * Carries one applied voucher; amount and remainingAmount stay unparsed strings that callers must
 * convert themselves.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPaymentVoucher(
    val amount: String,
    val code: String,
    val remainingAmount: String,
    val provisional: Boolean,
)

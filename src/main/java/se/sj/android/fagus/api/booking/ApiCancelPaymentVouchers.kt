/*
 * Request body naming the voucher codes to cancel from a payment.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCancelPaymentVouchers(
    val voucherCodes: List<String>,
)

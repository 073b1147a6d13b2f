/*
 * Holds a payment's confirmation URLs plus optional pending-payment and Swish tokens.
 */
package se.sj.android.api.objects

data class SwishPaymentConfirmation(
    val paymentConfirmationUrls: PaymentConfirmationUrls,
    val pendingPaymentToken: String?,
    val swishToken: String?,
)

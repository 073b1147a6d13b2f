package se.sj.android.api.objects

/**
 * A card or invoice payment confirmation; the payment continues at its confirmation urls.
 */
data class RegularPaymentConfirmation(
    val paymentConfirmationUrls: PaymentConfirmationUrls,
)

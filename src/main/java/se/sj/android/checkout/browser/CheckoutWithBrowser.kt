package se.sj.android.checkout.browser

import kotlinx.serialization.Serializable

/**
 * Serializable route of the browser payment step. The booking number and token may be missing;
 * the payment method is carried by its description.
 */
@Serializable
internal data class CheckoutWithBrowser(
    val bookingNumber: String?,
    val transactionId: String,
    val bookingId: String,
    val bookingToken: String?,
    val email: String,
    val paymentMethod: String,
)

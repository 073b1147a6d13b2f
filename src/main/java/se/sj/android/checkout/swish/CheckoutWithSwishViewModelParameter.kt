/*
 * Immutable value with transaction, booking and contact details; only bookingToken may be null.
 */
package se.sj.android.checkout.swish

data class CheckoutWithSwishViewModelParameter(
    val transactionId: String,
    val bookingId: String,
    val bookingToken: String?,
    val email: String,
    val phoneNumber: String,
)

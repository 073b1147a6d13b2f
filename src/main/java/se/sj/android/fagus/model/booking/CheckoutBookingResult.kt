/*
 * Holds booking and transaction identifiers, plus an optional token and expiry.
 */
package se.sj.android.fagus.model.booking

data class CheckoutBookingResult(
    val bookingId: String,
    val transactionId: String,
    val bookingToken: String?,
    val expires: String?,
)

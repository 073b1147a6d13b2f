/*
 * Raised when fetching or storing the booking after payment fails.
 */
package se.sj.android.checkout.repository

class PaymentSuccessfulButFetchBookingFailedException(
    errorMessage: String?,
) : Exception(errorMessage)

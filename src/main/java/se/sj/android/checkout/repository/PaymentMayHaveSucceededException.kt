/*
 * Signals a payment poll timeout, leaving the payment outcome unknown.
 */
package se.sj.android.checkout.repository

class PaymentMayHaveSucceededException(
    errorMessage: String?,
) : Exception(errorMessage)

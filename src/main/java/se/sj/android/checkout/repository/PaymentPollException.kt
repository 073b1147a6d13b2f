/*
 * Internal exception that keeps its message in errorMessage as well as in the Exception message.
 */
package se.sj.android.checkout.repository

internal class PaymentPollException(val errorMessage: String) : Exception(errorMessage)

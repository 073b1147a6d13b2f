/*
 * Serializable record of a Swish checkout's transaction, booking, optional token and contact
 * details.
 */
package se.sj.android.checkout.swish

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckoutWithSwish(
    val transactionId: String,
    val bookingId: String,
    val bookingToken: String?,
    val email: String,
    val phoneNumber: String,
)

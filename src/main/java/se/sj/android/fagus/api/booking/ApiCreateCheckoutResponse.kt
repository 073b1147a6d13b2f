/*
 * Checkout result: booking and transaction ids, with an optional booking token and expiry string.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateCheckoutResponse(
    val bookingId: String,
    val transactionId: String,
    val bookingToken: String?,
    val expires: String?,
)

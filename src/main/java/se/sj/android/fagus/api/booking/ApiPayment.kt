/*
 * A payment on a booking: id, method and status strings, with an optional amount, creation time
 * and points flag.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPayment(
    val id: String,
    val paymentId: String,
    val method: String,
    val amount: String?,
    val paymentStatus: String,
    val created: String?,
    val transactionId: String,
    val points: Boolean?,
)

/*
 * A pending checkout transaction; its id may be absent from the response.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiCheckoutPendingTransaction(
    val transactionId: String?,
)

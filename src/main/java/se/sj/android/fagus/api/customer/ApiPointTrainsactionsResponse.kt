/*
 * Serializable response carrying a transaction count beside a list of ApiPointTransaction entries.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
data class ApiPointTrainsactionsResponse(
    val numOfTransactions: Int,
    val transactions: List<ApiPointTransaction>
)

/*
 * Wraps the list of point transactions, which may be null.
 */
package se.sj.android.profile.point_account

import se.sj.android.profile.repository.PointTransaction

data class TransactionsState(
    val pointTransactions: List<PointTransaction>?,
)

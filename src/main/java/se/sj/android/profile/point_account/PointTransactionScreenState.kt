/*
 * Combines overview, transactions and an optional error into one screen state.
 */
package se.sj.android.profile.point_account

data class PointTransactionScreenState(
    val overviewState: OverviewState?,
    val transactionsState: TransactionsState,
    val exception: Throwable? = null,
)

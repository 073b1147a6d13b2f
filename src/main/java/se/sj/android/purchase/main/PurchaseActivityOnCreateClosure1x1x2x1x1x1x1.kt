package se.sj.android.purchase.main

import kotlinx.coroutines.flow.Flow
import se.sj.android.purchase.qf.QueueFairResult

/**
 * Puts the search in the waiting room; bound to the activity's enqueueSearch.
 */
internal class PurchaseActivityOnCreateClosure1x1x2x1x1x1x1(
    private val activity: PurchaseActivity,
) : () -> Flow<QueueFairResult> {
    override fun invoke(): Flow<QueueFairResult> = activity.enqueueSearch()
}

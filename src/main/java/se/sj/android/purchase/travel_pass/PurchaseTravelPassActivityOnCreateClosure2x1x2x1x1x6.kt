/*
 * Exposes the activity's enqueueSearch as a no-argument function returning its Flow of
 * QueueFairResult.
 */
package se.sj.android.purchase.travel_pass

import kotlinx.coroutines.flow.Flow
import se.sj.android.purchase.qf.QueueFairResult

/**
 * Bound reference to [PurchaseTravelPassActivity.enqueueSearch].
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x6(private val receiver: Any?) : Function0<Flow<QueueFairResult>> {
    override fun invoke(): Flow<QueueFairResult> {
        // Each call runs enqueueSearch again and returns the flow it yields; a non-activity
        // receiver throws.
        return (receiver as PurchaseTravelPassActivity).enqueueSearch()
    }
}

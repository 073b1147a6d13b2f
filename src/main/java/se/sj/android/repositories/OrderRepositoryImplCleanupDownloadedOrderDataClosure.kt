package se.sj.android.repositories

import androidx.collection.ArraySet
import se.sj.android.persistence.model.SelectAllOrderIds

/**
 * Converts a [List] of [SelectAllOrderIds] to a [Set] of [String]s.
 */
internal object OrderRepositoryImplCleanupDownloadedOrderDataClosure : (List<SelectAllOrderIds>) -> ArraySet<String> {
    /**
     * Duplicate order IDs collapse into one entry, rows without one are skipped, and an empty list
     * gives an empty set.
     */
    override fun invoke(orderIds: List<SelectAllOrderIds>): ArraySet<String> =
            orderIds.mapNotNullTo(ArraySet()) { ids -> ids.orderId }
}

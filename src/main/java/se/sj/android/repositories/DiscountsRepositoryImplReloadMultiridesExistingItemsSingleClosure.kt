/*
 * Converts the list of stored multirides into order data through the asOrderData extension on that
 * list.
 */
package se.sj.android.repositories

import se.sj.android.persistence.model.StoredMultiride

internal object DiscountsRepositoryImplReloadMultiridesExistingItemsSingleClosure : (List<StoredMultiride>) -> List<OrderData> {
    override fun invoke(items: List<StoredMultiride>): List<OrderData> {
        return items.asOrderData()
    }
}

/*
 * Maps each stored order row to an OrderData, one result per row in the same order, so stored
 * orders can be compared with fetched ones.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.persistence.model.StoredOrder

internal object OrderRepositoryImplCreateReloadOrdersCompletableExistingOrderDataSingleClosure : (ImmutableList<StoredOrder>) -> List<OrderData> {
    override fun invoke(storedOrders: ImmutableList<StoredOrder>): List<OrderData> =
            storedOrders.map { order -> order.asOrderData() }
}

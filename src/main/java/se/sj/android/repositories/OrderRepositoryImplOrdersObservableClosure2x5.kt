/*
 * Indexes the fetched orders by order id into an immutable map. When two orders share an id, the
 * later one in the list wins, because put overwrites.
 */
package se.sj.android.repositories

import androidx.collection.ArrayMap
import com.melsanor.apputils.common.collect.ImmutableMap

internal object OrderRepositoryImplOrdersObservableClosure2x5 : (List<FetchedOrder>) -> Map<String, FetchedOrder> {

    override fun invoke(fetchedOrders: List<FetchedOrder>): Map<String, FetchedOrder> {
        return ImmutableMap.copyOf(
                fetchedOrders.fold(ArrayMap<String, FetchedOrder>(), { acc, o -> acc.apply { put(o.order.id, o) } })
        ) as Map<String, FetchedOrder>
    }
}

/*
 * Looks up the captured order id in the orders map and wraps the result, null when absent, in
 * Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

internal class OrderRepositoryImplObserveOrderClosure(private val orderId: String): (Map<String, FetchedOrder>) -> Optional<FetchedOrder> {
    override fun invoke(orders: Map<String, FetchedOrder>): Optional<FetchedOrder> =
        orders[orderId].let { Optional(it) }
}

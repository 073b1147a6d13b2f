package se.sj.android.repositories

import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Combines the stored orders with the order data fetched from the API.
 *
 * Stored orders missing from the fetched data get their 'lastUpdatedAt' value updated before
 * the existing and fetched orders are paired up.
 */
internal class OrderRepositoryImplCreateReloadOrdersCompletableClosure(
        private val orderItemsSingle: Single<List<OrderData>>,
        private val orderRepository: OrderRepositoryImpl
) : (List<OrderData>) -> SingleSource<Pair<List<OrderData>, List<OrderData>>> {
    /**
     * Runs once the existing orders are known, so the fetched items can be compared against them.
     */
    override fun invoke(existing: List<OrderData>): SingleSource<Pair<List<OrderData>, List<OrderData>>> =
            orderItemsSingle.flatMap { orderItemData ->
                val problemItems = existing.notIn(orderItemData)
                // Stored orders absent from the fetch get a new timestamp, and the result is
                // appended after the fetched data.
                orderRepository.orderDataRepository.updateLastUpdatedAt(problemItems)
                        .flatMap { Single.just(Pair(existing, orderItemData + it)) }
            }
}

/*
 * Given the existing order items, chains the pending order-items Single into OrderItemsReloader,
 * so the result pairs the existing list with the freshly loaded and refreshed items.
 */
package se.sj.android.repositories

import io.reactivex.Single
import io.reactivex.SingleSource

import kotlin.Pair

internal class DiscountsRepositoryImplReloadMultiridesClosure(
        private val orderItemsSingle: Single<List<OrderData>>,
        private val discountsRepository: DiscountsRepositoryImpl
) : (List<OrderData>) -> SingleSource<out Pair<List<OrderData>, List<OrderData>>> {
    override fun invoke(existingItems: List<OrderData>): SingleSource<out Pair<List<OrderData>, List<OrderData>>> =
            orderItemsSingle.flatMap(OrderItemsReloader(discountsRepository, existingItems))
}

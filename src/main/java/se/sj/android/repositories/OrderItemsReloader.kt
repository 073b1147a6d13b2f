/*
 * For freshly loaded order items, updates the last-updated time of the existing items that notIn
 * reports as absent from them, then hands that result to ExistingItemsMerger. Existing items that
 * are still present are not passed to updateLastUpdatedAt.
 */
package se.sj.android.repositories

import io.reactivex.SingleSource

import kotlin.Pair

internal class OrderItemsReloader(
        private val discountsRepository: DiscountsRepositoryImpl,
        private val existingItems: List<OrderData>
) : (List<OrderData>) -> SingleSource<out Pair<List<OrderData>, List<OrderData>>> {
    override fun invoke(orderItems: List<OrderData>): SingleSource<out Pair<List<OrderData>, List<OrderData>>> =
            discountsRepository.orderDataRepository.updateLastUpdatedAt(existingItems.notIn(orderItems))
                    .flatMap(ExistingItemsMerger(existingItems, orderItems))
}

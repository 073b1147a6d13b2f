/*
 * On receiving rebook prices, asks the repository to unlock the cart token carried in those
 * prices; the prices are otherwise unused.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.RebookPrices

internal class OrderRepositoryImplFetchRebookPricesClosure1x1(
    private val orderRepository: OrderRepositoryImpl,
) : (RebookPrices) -> Unit {

    override operator fun invoke(prices: RebookPrices) {
        orderRepository.unlockCartToken(
            cartToken = prices.cartToken,
        )
    }
}

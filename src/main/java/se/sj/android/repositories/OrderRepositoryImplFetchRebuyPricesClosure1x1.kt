/*
 * On receiving rebuy prices, asks the repository to unlock the cart token they carry; nothing else
 * is read.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.RebuyPrices

internal class OrderRepositoryImplFetchRebuyPricesClosure1x1(
    private val orderRepository: OrderRepositoryImpl,
) : (RebuyPrices) -> Unit {

    override operator fun invoke(prices: RebuyPrices) {
        orderRepository.unlockCartToken(
            cartToken = prices.cartToken,
        )
    }
}

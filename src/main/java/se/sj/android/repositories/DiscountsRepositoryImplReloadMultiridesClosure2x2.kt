/*
 * Maps one order to the observable returned by the order data repository's fetch, for use as a
 * flatMap step over orders.
 */
package se.sj.android.repositories

import io.reactivex.ObservableSource

internal class DiscountsRepositoryImplReloadMultiridesClosure2x2(private val discountsRepository: DiscountsRepositoryImpl) : (OrderData) -> ObservableSource<out OrderData> {
    override fun invoke(orderData: OrderData): ObservableSource<out OrderData> = discountsRepository.orderDataRepository.fetch(orderData)
}

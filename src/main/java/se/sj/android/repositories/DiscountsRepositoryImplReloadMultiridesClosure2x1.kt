/*
 * Attaches to an order only the valid discounts whose cart token equals the order's own, so an
 * order with no match gets an empty discount list.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIDiscount

internal class DiscountsRepositoryImplReloadMultiridesClosure2x1(private val validDiscounts: List<SJAPIDiscount>) : (OrderData) -> OrderData {
    override fun invoke(orderData: OrderData): OrderData =
            orderData.copy(discounts = validDiscounts.filter { it.cartToken == orderData.cartToken }.toList())
}

/*
 * Pairs an order with its payment history in one read-only holder.
 */
package se.sj.android.purchase.discounts.complete

import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.SJAPIOrder

class OrderInformation(
    val order: SJAPIOrder,
    val orderHistoryPayments: OrderHistoryPayments,
)

/*
 * Converts API travel order items into OrderData, using a cut-off time and customer ID that are
 * fixed when the closure is built.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant
import se.sj.android.api.objects.SJAPITravelOrderItem

internal class OrderRepositoryImplCreateReloadOrdersCompletableOrderItemsSingleClosure3(
        private val cutOffTime: Instant,
        private val customerId: String
) : (List<SJAPITravelOrderItem>) -> List<OrderData> {
    /**
     * Items for which asOrderData returns null are dropped, so the output can be shorter than the
     * input.
     */
    override fun invoke(orderItems: List<SJAPITravelOrderItem>): List<OrderData> =
            orderItems.mapNotNull { orderItem -> orderItem.asOrderData(cutOffTime, customerId) }
}

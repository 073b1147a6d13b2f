package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.SJAPITravelOrderItem

/**
 * Returns the paid travel and additional order items that are ready or cancelled after payment.
 */
internal object OrderRepositoryImplCreateReloadOrdersCompletableOrderItemsSingleClosure : (ImmutableList<SJAPITravelOrderItem>) -> List<SJAPITravelOrderItem> {
    /**
     * All three conditions must hold: a travel or additional item, a paid order, and an item that
     * is ready or cancelled after payment.
     */
    override fun invoke(items: ImmutableList<SJAPITravelOrderItem>): List<SJAPITravelOrderItem> =
            items.filter { item ->
                (item.serviceType == "ADDITIONAL" || item.serviceType == "TRAVEL") &&
                        item.orderStatus == "PAID" &&
                        (item.orderItemStatus == "READY" || item.orderItemStatus == "CANCELLED_PAID")
            }
}

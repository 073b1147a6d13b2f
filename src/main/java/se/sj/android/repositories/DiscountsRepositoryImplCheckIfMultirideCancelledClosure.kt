package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderService

/**
 * Finds the [SJAPIOrderService] for a given [ticketNumber] or null.
 */
internal class DiscountsRepositoryImplCheckIfMultirideCancelledClosure(private val ticketNumber: String) : (SJAPIOrder) -> SJAPIOrderService? {
    /**
     * Returns null when the order has no service for this ticket number, which ends the chain
     * downstream.
     */
    override fun invoke(order: SJAPIOrder): SJAPIOrderService? {
        return order.getService(ticketNumber)
    }
}

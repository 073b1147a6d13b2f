/*
 * Holds one order's identifiers plus results fetched from separate APIs, where a null result means
 * that part was not fetched. Derived values check whether the fetches succeeded, compare update
 * times, and pick the paid multiride services from the fetched order.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.MultirideProperties
import se.sj.android.api.objects.SJAPIDiscount
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderItem
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.api.objects.TicketTexts

data class OrderData(
    val orderId: String,
    val cartToken: String,
    val customerId: String?,
    val lastUpdatedAt: Instant?,
    val order: OrderDataResult<SJAPIOrder>? = null,
    val ticketBarcodes: OrderDataResult<TicketBarcodes>? = null,
    val ticketTexts: OrderDataResult<TicketTexts>? = null,
    val multirideProperties: OrderDataResult<List<MultirideProperties>>? = null,
    val discounts: List<SJAPIDiscount>? = null,
    val orderItems: List<SJAPIOrderItem>? = null,
) {

    /**
     * Computed once at construction. A null result counts as unsuccessful through the nullable
     * isSuccess extension, while discounts and orderItems are not checked.
     */
    val hasSuccessfullyFetchedData =
        ticketBarcodes.isSuccess() &&
                ticketTexts.isSuccess() &&
                order.isSuccess() &&
                multirideProperties.isSuccess()

    fun isEligibleForUpdate(other: OrderData?): Boolean {
        // A missing timestamp on either side counts as eligible; otherwise only a strictly later
        // time qualifies, so equal times give false.
        return if (lastUpdatedAt == null || other?.lastUpdatedAt == null) {
            true
        } else {
            lastUpdatedAt.isAfter(other.lastUpdatedAt)
        }
    }

    val multirideServices: List<SJAPIOrderService> get() {
        // An order that is null or yields nothing from getOrNull gives an empty list.
        return order?.getOrNull()?.services
            ?.filter { service -> service.isPaid && service.isMultiride }
            ?.filter { service ->
                // Without known order items every service is kept; otherwise a matching multiride item is required
                orderItems == null || orderItems.filterIsInstance<MultirideOrderItem>()
                    .any {
                        it.multiRideInformation.ticketNumber == service.ticketNumber
                    }
            } ?: emptyList()
    }
}

/*
 * Collects a multiride ticket's data from an API order item, an order and/or a stored record so it
 * can be persisted as a discount. Lazy properties find this ticket's service in the order, and the
 * service's group item key then selects the multiride group, item detail and options. Getters
 * prefer fresh API data and fall back to the stored record.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.Instant
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.SJAPIDiscount
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderConsumer
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.util.Discounts

internal data class PersistableMultiride internal constructor(
    val ticketNumber: String,
    val cartToken: String,
    val lastUpdatedAt: Instant?,
    val associatedCustomerId: String?,
    val existing: StoredMultiride? = null,
    val orderItem: MultirideOrderItem? = null,
    val order: SJAPIOrder? = null,
    val discount: SJAPIDiscount? = null,
    val fromStationId: String? = null,
    val toStationId: String? = null,
    val ticketTexts: ImmutableList<String>? = null,
    val discountCodeId: String? = discount?.discountCode?.id ?: existing?.discountCodeId,
    val discountCodeName: String? = discount?.discountCode?.name ?: existing?.discountCodeName,
    val ticketBarcodes: TicketBarcodes? = null,
    val discountSecurity: String? = null,
    val remainingAmount: Int? = null,
    val totalAmount: Int? = null,
) : PersistableDiscount() {

    /**
     * Rejects year-card discounts and non-multiride order items, and needs at least one of
     * orderItem, existing or order.
     */
    init {
        require(discount == null || !discount.isYearCard)
        require(orderItem == null || orderItem.isMultiride)
        require(orderItem != null || existing != null || order != null)
    }

    /**
     * Computed once on first access; null without an order or when it has no service for this
     * ticket number.
     */
    val service: SJAPIOrderService? by lazy { order?.getService(ticketNumber) }
    val multiride: SJAPIServiceGroup.Multiride? by lazy { service?.let { order?.getMultiride(it.serviceGroupItemKey.groupId) } }
    val consumer: SJAPIOrderConsumer? by lazy { service?.let { order?.getConsumer(it.consumerId) } }

    /**
     * Prefers the order item's type, then the order service's, then the stored record's.
     */
    val serviceType
        get() = orderItem?.serviceType
            ?: service?.serviceType
            ?: existing!!.type

    val isDiscount get() = discount != null || Discounts.isDiscount(serviceType)
    val isMovingo get() = Discounts.isMovingo(serviceType)

    /**
     * Yields values only from options whose group key matches this service's; null without an
     * order.
     */
    val options get() = order
        ?.options
        ?.asSequence()
        ?.filter { service?.serviceGroupItemKey?.equalsServiceGroupKey(it.serviceGroupKey) ?: false }
        ?.flatMap { it.values.asSequence() }

    val multirideItem get() = service
        ?.let { multiride?.detail?.get(it.serviceGroupItemKey.itemId) }

    /**
     * With a customer id, true only when no order item was given; otherwise true for an unpaid
     * service, false with no service.
     */
    val shouldDelete get() = associatedCustomerId
        ?.run { orderItem == null }
        ?: service?.isPaid?.not() ?: false

    companion object {
        const val MAX_EXPIRATION = 42L
    }
}

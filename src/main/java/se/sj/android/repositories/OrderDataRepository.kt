package se.sj.android.repositories

import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.Instant
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPITravelOrderItem
import se.sj.android.extensions.hasTicketTexts
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.persistence.model.StoredOrder
import se.sj.android.util.Discounts

/**
 * Order data contains information fetched from several apis. This repository
 * coordinates fetching such data.
 */
interface OrderDataRepository {
    /**
     * Retrieves an observable that when subscribed to requests information required to display an order.
     *
     * The result emitted will contain the fields from the parameter object plus any information
     * fetched for the order by the force of this method.
     */
    fun fetch(orderData: OrderData): Observable<OrderData>

    /**
     * Fetches information required to create tickets for the specified order and device.
     *
     * The result will contain barcodes for all services in the order, except for those with ticket
     * numbers among those specified in the [ticketNumbers] parameter.
     *
     * @param allowedToSwitchMobileDevice whether the user is allowed to reassign tickets to the device
     *        issuing the fetch request (only applicable for delegation flow)
     * @param ticketNumbers ticket numbers of any tickets included in [orderData] that are
     *         still marked as active locally but should have expired according to the active tickets
     *         manager. This allows the fetch method to avoid returning errors due to fetching the
     *         status of tickets that are no longer active as per the remote api's own rules.
     */
    fun updateTicketBarcodes(
        orderData: OrderData,
        allowedToSwitchMobileDevice: Boolean,
        ticketNumbers: List<String>,
    ): Single<OrderData>

    /**
     * Update the lastUpdatedAt property from the order api
     */
    fun updateLastUpdatedAt(orderDataItems: List<OrderData>): Single<List<OrderData>>
}

/**
 * A null receiver throws IllegalArgumentException before any failure is examined.
 */
fun <T> OrderDataResult<out T>?.getOrThrow(): T = requireNotNull(this).getOrThrow()
/**
 * A null receiver counts as not successful rather than throwing.
 */
fun <T> OrderDataResult<out T>?.isSuccess(): Boolean = this?.isSuccess ?: false

fun Multiride.asOrderData() = OrderData(orderId, cartToken, associatedCustomerId, lastUpdatedAt)
/**
 * Throws NullPointerException if the stored order lacks an orderId or cartToken.
 */
fun StoredOrder.asOrderData() = OrderData(
    orderId = orderId!!,
    cartToken = cartToken!!,
    customerId = associatedCustomerId,
    lastUpdatedAt = lastUpdatedAt
)
fun FetchedOrder.asOrderData() = OrderData(
    orderId = order.id, cartToken = cartToken, customerId = associatedAccountId, lastUpdatedAt = lastUpdatedAt
)
fun PersistableOrder.asOrderData() = OrderData(orderId = orderId, cartToken = cartToken, customerId = customerId, lastUpdatedAt = null, order = OrderDataResult.success(order))
/**
 * Multirides sharing a cart token collapse into one OrderData, whose fields come from the first
 * entry of each group.
 */
fun List<StoredMultiride>.asOrderData() = this.groupBy { it.cartToken }.map { (_, multirides) ->
    with(multirides.first()) {
        OrderData(orderId = orderId, cartToken = cartToken, customerId = associatedCustomerId, lastUpdatedAt = lastUpdatedAt)
    }
}

/**
 * Items ending at or before cutOffTime are dropped; the rest are grouped per cart token, and each
 * group keeps all its items.
 */
fun List<MultirideOrderItem>.asOrderData(
    cutOffTime: Instant,
    customerId: String?
): List<OrderData> = this.filter { Instant.ofEpochSecond(it.endInstant.epochSecond, it.endInstant.nano.toLong()).isAfter(cutOffTime) }.groupBy { it.cartToken }.mapNotNull {
    // Groups from groupBy are never empty, so this only guards the mapNotNull contract.
    val first = it.value.firstOrNull()
    first?.let { multirideOrderItem ->
        OrderData(
            orderId = multirideOrderItem.orderId,
            cartToken = multirideOrderItem.cartToken,
            customerId = customerId,
            lastUpdatedAt = multirideOrderItem.lastUpdated,
            orderItems = it.value
        )
    }
}

/**
 * Returns null when the item expires at or before cutOffTime; for example, a departure at 10:00
 * with no end time stays valid until 10:00 the next day.
 */
fun SJAPITravelOrderItem.asOrderData(cutOffTime: Instant, customerId: String?): OrderData? {
    // Journeys without an end time are treated as ending 24 hours after departure.
    val expiresAt = (endDateTime ?: startDateTime.plusSeconds(86_400))
    return if (expiresAt.isAfter(cutOffTime)) {
        OrderData(
            orderId = orderId,
            cartToken = cartToken,
            customerId = customerId,
            lastUpdatedAt = lastUpdated,
            orderItems = listOf(this)
        )
    } else {
        null
    }
}

/**
 * Matching is by cart token only, so an order with the same id but a different cart token is kept.
 */
fun List<OrderData>.notIn(otherItems: List<OrderData>): List<OrderData> = this.filterNot {
    otherItems.any { otherItem -> otherItem.cartToken == it.cartToken }
}

/**
 * Returns the ticket numbers of the multiride tickets that have barcodes and are not movingo.
 */
internal val OrderData.multirideTicketNumbersOrEmpty
    get() = this.multirideServices
        .filter { it.hasBarcodes && !it.isMovingo }
        .map { it.ticketNumber }

/**
 * False when the order is absent or failed, unless a multiride service is found, which itself
 * needs a loaded order.
 */
internal val OrderData.canHaveTicketTexts
    get() = (order?.getOrNull()?.hasTicketTexts() ?: false) || anyMultirides

private val OrderData.anyMultirides
    get() = anyService { Discounts.isMultiride(it.serviceType) }

/**
 * False for an absent or failed order; a loaded order with no services gives true, since all on an
 * empty list is true.
 */
internal val OrderData.allDiscounts
    get() = allServices { service ->
        (discounts?.any { discount -> discount.ticketNumber == service.ticketNumber } ?: false) || Discounts.isDiscount(service.serviceType)
    }

private fun OrderData.anyService(predicate: (SJAPIOrderService) -> Boolean): Boolean = order?.getOrNull()?.services?.any(predicate) ?: false

private fun OrderData.allServices(predicate: (SJAPIOrderService) -> Boolean): Boolean = order?.getOrNull()?.services?.all(predicate) ?: false

fun List<OrderData>.asOrdersEligibleForUpdate(
    orderItems: List<OrderData>
): List<OrderData> {
    // Start with the orders that are missing from the given items
    val orders = sequenceOf<OrderData>()
        .plus(this.notIn(orderItems))
        // Add the given items whose persisted counterpart is eligible for update.
        .plus(orderItems.filter { item ->
            val persistedOrder = this.firstOrNull { it.orderId == item.orderId }
            // Items with no persisted order of the same id are still passed, with null, to
            // isEligibleForUpdate.
            item.isEligibleForUpdate(persistedOrder)
        })
        // Remove all duplicates
        .distinctBy { it.cartToken }
        // Reset the loaded data, keeping only the identifying fields.
        .map { it.copy(
            order = null,
            ticketBarcodes = null,
            ticketTexts = null,
            multirideProperties = null,
            discounts = null,
            orderItems = null
        ) }
        .toList()

    // Persisted orders come first, so when both lists share a cart token distinctBy keeps the
    // persisted entry.
    return orders
}

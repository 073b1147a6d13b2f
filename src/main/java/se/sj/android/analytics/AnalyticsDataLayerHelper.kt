/*
 * Turns order and payment-history objects into analytics data-layer values. getCartItems builds
 * one list from three kinds of cart item, in a fixed order: journey items from services, then
 * option items, then placement items. Each builder keeps only the service groups whose payment
 * status matches. It links services, options and placements to a group by comparing each group
 * key's groupId with the group's id, sums prices with Price folds and converts them through
 * asDataLayerPrice. The SJAPIServiceGroup helpers branch over Journey, Multiride and Unknown, and
 * give empty, blank or null values where a kind lacks the data.
 */
package se.sj.android.analytics

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderOption
import se.sj.android.api.objects.SJAPIOrderPlacement
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIServiceGroup

/**
 * The pattern has month, day, hour and minute but no year or seconds, so 14 March at 09:05 formats
 * as "03140905".
 */
private val TRANSACTION_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("MMddHHmm")

/**
 * Date and time of the last payment event group, formatted as MMddHHmm
 */
val OrderHistoryPayments.transactionToken: String?
    get() {

        // With no payment event groups there is no date to format, so the token is null.
        if (paymentEventGroups.isEmpty()) return null

        // Only the last group counts; if its dateTime yields no date, the safe call below makes
        // the token null too.
        val date = paymentEventGroups.last().dateTime.asDateTime()

        return date?.format(TRANSACTION_DATE_TIME_FORMATTER)
    }

/**
 * All paymentcodes used during the lifetime of an order (multiple payment events)
 */
val OrderHistoryPayments.paymentMethods: List<String>
    get() =
        paymentEventGroups.map { eventGroup ->
            eventGroup.paymentEvents
                .filter { paymentEvent -> paymentEvent.isPayment() }
                .flatMap { event ->
                    event.paymentItems.map { item ->
                        item.paymentCode.name
                    }
                }
        }.flatten()

/**
 * Creates a list of cart items for all the service-groups having the supplied payment-status and
 * services having the supplied service-status. A cart-item will contain the information of one particular service-group,
 * this includes both journey and multiride service-groups. This sums up all services in one service-group
 * and creates item(s) of it with the combined price and amount of all those current objects.
 *
 * NOTE:
 * A service-group can contain multiple services of different types (local, nr, pax, pet etc)
 * but we wont count them as different users.
 */
fun getCartItems(orderModel: SJAPIOrder, serviceStatus: String, serviceGroupPaymentStatus: String): List<DataLayer.Cart.CartItem> {
    val cartItems = mutableListOf<DataLayer.Cart.CartItem>()
    // The order is fixed: journey items come first, then option items, then placement items, all
    // filtered by the same payment status.
    cartItems.addAll(
        getCartItemsFromServiceGroups(orderModel, serviceStatus, serviceGroupPaymentStatus)
    )
    cartItems.addAll(
        getCartItemsFromOptions(orderModel, serviceStatus, serviceGroupPaymentStatus)
    )
    // Placement items ignore serviceStatus and filter only by the group's payment status.
    cartItems.addAll(
        getCartItemsFromPlacements(orderModel, serviceGroupPaymentStatus)
    )
    return cartItems
}

private fun getCartItemsFromPlacements(
    orderModel: SJAPIOrder,
    serviceGroupPaymentStatus: String
): List<DataLayer.Cart.CartItem.BasicItem> {
    // Each matching group is handled on its own, and the per-group lists are flattened at the end.
    return orderModel.serviceGroupsByPaymentStatus(serviceGroupPaymentStatus)
        .map {
            val placements = orderModel.placements.filter { placement ->
                placement.serviceGroupKey.groupId == it.id
            }
            // The grouping key may be null, and null forms its own group. For example, two
            // placements with characteristic "A" and one with none give two BasicItems, with
            // quantities 2 and 1 and each price summed over its group.
            placements.groupBy { placement ->
                placement.specification.characteristic?.name
            }.entries.map { item: Map.Entry<String?, List<SJAPIOrderPlacement>> ->
                DataLayer.Cart.CartItem.BasicItem(
                    itemId = "PLACEMENT",
                    price = item.value.fold(Price.ZERO) { acc, placement ->
                        acc + placement.price
                    }.asDataLayerPrice(),
                    quantity = item.value.size,
                    // The variant is taken from the last placement of the group
                    itemVariant = item.value.lastOrNull()?.let { placement ->
                        placement.specification.compartment?.name
                            ?: placement.specification.characteristic?.name
                    } ?: "Unknown"
                )
            }
        }.flatten()
}

private fun getCartItemsFromOptions(
    orderModel: SJAPIOrder,
    serviceStatus: String,
    serviceGroupPaymentStatus: String
): List<DataLayer.Cart.CartItem.ServiceGroupItem> {
    // For each matching group, the option values are grouped by optionId, and each group becomes
    // one ServiceGroupItem.
    return orderModel.serviceGroupsByPaymentStatus(serviceGroupPaymentStatus)
        .map { serviceGroup ->
            orderModel.options.filter { option ->
                val sameServiceGroup = option.serviceGroupKey.groupId == serviceGroup.id
                // This lookup runs for every option, even one from another group, because both
                // conditions are evaluated before they are combined.
                val consumerOfThisOption = orderModel.getServicesByServiceGroupConsumer(
                    serviceGroup.id,
                    serviceStatus,
                    option.consumerId
                )
                // An option counts only if it is in this group and its consumer has at least one
                // service in the group with the requested status.
                sameServiceGroup && consumerOfThisOption.isNotEmpty()
            }.flatMap { it.values }
                .groupBy { it.variant.optionId }
                .values
                .map { it.asServiceGroupItems(serviceGroup) }
        }
        .flatten()
}

/**
 * get(0) would throw on an empty list; the only caller passes groupBy results, which are never
 * empty.
 */
private fun List<SJAPIOrderOption.Value>.asServiceGroupItems(serviceGroup: SJAPIServiceGroup): DataLayer.Cart.CartItem.ServiceGroupItem {
    val value = get(0)
    val variantName = value.variant.name
    // The name and variant come from the first value only, while price and quantity cover all
    // values; two values at 50 each give price 100 and quantity 2.
    val listName = "${value.component.category}:${value.component.name}"
    val price: Price = fold(Price.ZERO) { acc, value -> acc + value.price }
    val quantity = size
    return DataLayer.Cart.CartItem.ServiceGroupItem(
        itemId = listName,
        price = price.asDataLayerPrice(),
        quantity = quantity,
        itemVariant = variantName ?: "",
        serviceGroupId = serviceGroup.id
    )
}

/**
 * A service matches only when all three of status, group id and consumer id are equal.
 */
private fun SJAPIOrder.getServicesByServiceGroupConsumer(
    serviceGroupId: String,
    serviceStatus: String,
    consumerId: String
) = services.filter { service ->
    service.status == serviceStatus && service.serviceGroupItemKey.groupId == serviceGroupId && service.consumerId == consumerId
}

private fun getCartItemsFromServiceGroups(
    orderModel: SJAPIOrder,
    serviceStatus: String,
    serviceGroupPaymentStatus: String
) =
    orderModel.serviceGroupsByPaymentStatus(serviceGroupPaymentStatus)
        .map {
            // Services are matched by exact status, so a service in the group with any other
            // status adds nothing to price, fees or consumers.
            val serviceGroupItems = orderModel.services.filter { service ->
                service.serviceGroupItemKey.groupId == it.id && service.status == serviceStatus
            }
            val totalPrices = serviceGroupItems.getTotalPrices()
            // Discounts are collected across all services, a null discount list adds nothing, and
            // each code name appears once.
            val discountNames = serviceGroupItems
                .flatMap { service ->
                    service.discounts
                        ?.map { discount -> discount.discountCode.name } ?: emptyList()
                }
                .distinct()
            val nServiceGroupServices = serviceGroupItems.size
            // Consumers not found in the order, or with no category, are dropped silently.
            val consumerCategoryIds = totalPrices.consumers
                .map { consumerId ->
                    orderModel.consumers.find { consumer -> consumer.id == consumerId }?.consumerCategory?.id
                }.filterNotNull()
            // Counts consumers per category id; categories A, A, B give {A=2, B=1}.
            val nConsumerCategories = consumerCategoryIds.fold(mutableMapOf<String, Int>()) { acc, id ->
                acc.also { it[id] = acc.getOrDefault(id, 0) + 1 }
            }
            // quantity is the number of distinct consumers in the group, not the number of
            // services.
            DataLayer.Cart.CartItem.JourneyItem(
                itemId = it.detailType + ":" + it.getLocationName(),
                price = totalPrices.totalPrice,
                quantity = totalPrices.consumers.size,
                itemVariant = it.getServiceGroupName(),
                serviceGroupId = it.id,
                serviceType = it.type,
                totalFees = totalPrices.totalPriceBookingFee,
                transactionState = it.paymentStatus,
                classes = orderModel.getPlacementData(it, PlacementType.CHARACTERISTIC),
                coachsides = orderModel.getPlacementData(it, PlacementType.ORIENTATION),
                departure = it.getDepartureLocation(),
                arrivalLocation = it.getArrivalLocation(),
                departureDateTime = it.getDepartureDateTime(),
                segmentTransportIds = it.getSegmentTransportIds(),
                serviceProducerNames = it.getServiceProducerNames(),
                segmentProducerNames = it.getSegmentProducerNames(),
                segmentProductCodes = it.getSegmentProductCodes(),
                segmentTravelMethods = it.getSegmentTravelMethods(),
                nrOfChanges = it.getNumberOfChanges(),
                nrServiceGroupServices = nServiceGroupServices,
                discountNames = discountNames,
                nConsumerCategories = nConsumerCategories
            )
        }

private fun SJAPIOrder.getPlacementData(
    serviceGroup: SJAPIServiceGroup,
    placementType: PlacementType
): List<String> =
    placements.filter { placement -> placement.serviceGroupKey.groupId == serviceGroup.id }
        .mapNotNull {
            // Null names are dropped and duplicates removed, so two window seats give a single
            // entry.
            when (placementType) {
                PlacementType.CHARACTERISTIC -> it.specification.characteristic?.name
                PlacementType.ORIENTATION -> it.specification.orientation?.name
            }
        }.distinct()

// Changes within the last itinerary; -1 when the journey has no itineraries
private fun SJAPIServiceGroup.getNumberOfChanges(): Int? {
    if (this is SJAPIServiceGroup.Journey) {
        // The fold discards its accumulator, so the result is the segment count of the last
        // itinerary minus one: three segments give 2 changes.
        return detail.itineraries.fold(0) { _, itinerary ->
            itinerary.segments.size
        } - 1
    }
    // Multiride and Unknown groups have no changes to count and give null.
    return null
}

private fun SJAPIServiceGroup.getServiceProducerNames(): List<String> {
    // Journey producers come from its itineraries and Multiride producers from its detail items;
    // null names are skipped.
    return when (this) {
        is SJAPIServiceGroup.Journey -> getTravelServiceGroupItems()
            .mapNotNull { it.serviceProducer?.name }
        is SJAPIServiceGroup.Multiride -> detail.items.mapNotNull { it.serviceProducer?.name }
        is SJAPIServiceGroup.Unknown -> emptyList()
    }
}

private fun SJAPIServiceGroup.getSegmentTravelMethods() = getSegmentFields(SegmentFieldType.TRAVEL_METHOD)

private fun SJAPIServiceGroup.getSegmentProductCodes() = getSegmentFields(SegmentFieldType.PRODUCT_CODE)

private fun SJAPIServiceGroup.getSegmentProducerNames() = getSegmentFields(SegmentFieldType.PRODUCER_NAME)

private fun SJAPIServiceGroup.getSegmentTransportIds() = getSegmentFields(SegmentFieldType.TRANSPORT_ID)

private fun SJAPIServiceGroup.getSegmentFields(fieldType: SegmentFieldType): List<String> {
    // Only Journey groups have itineraries, so every other kind gives an empty list.
    return getTravelServiceGroupItems()
        .flatMap { itinerary ->
            itinerary.segments.mapNotNull { segment ->
                when (fieldType) {
                    SegmentFieldType.TRAVEL_METHOD -> segment.travelMethod.id
                    SegmentFieldType.PRODUCT_CODE -> segment.productCode.id
                    SegmentFieldType.PRODUCER_NAME -> segment.producer.name
                    SegmentFieldType.TRANSPORT_ID -> segment.transportId
                }
            }
        }
        .distinct()
}

private fun SJAPIServiceGroup.getTravelServiceGroupItems(): List<SJAPIOrderItinerary> {
    return when (this) {
        is SJAPIServiceGroup.Journey -> detail.itineraries
        is SJAPIServiceGroup.Unknown -> emptyList()
        is SJAPIServiceGroup.Multiride -> emptyList()
    }
}

private fun SJAPIServiceGroup.getDepartureDateTime(): LocalDateTime? {
    // For Multiride the time part is the device's current local time, so repeated calls give
    // different values on the same start date.
    return when (this) {
        is SJAPIServiceGroup.Journey -> detail.departureDate.atTime(detail.departureTime)
        is SJAPIServiceGroup.Multiride -> detail.validThrough.startDate.atTime(LocalTime.now())
        is SJAPIServiceGroup.Unknown -> null
    }
}

private fun SJAPIServiceGroup.getArrivalLocation(): String {
    return when (this) {
        is SJAPIServiceGroup.Journey -> detail.arrivalLocation.name
        is SJAPIServiceGroup.Unknown -> ""
        is SJAPIServiceGroup.Multiride -> detail.arrivalLocation.name
    }
}

private fun SJAPIServiceGroup.getDepartureLocation(): String {
    return when (this) {
        is SJAPIServiceGroup.Journey -> detail.departureLocation.name
        is SJAPIServiceGroup.Multiride -> detail.departureLocation.name
        is SJAPIServiceGroup.Unknown -> ""
    }
}

private fun SJAPIServiceGroup.getServiceGroupName(): String {
    return when (this) {
        is SJAPIServiceGroup.Journey -> detail.serviceDescriptionName ?: ""
        is SJAPIServiceGroup.Multiride -> detail.serviceDescriptionName ?: ""
        is SJAPIServiceGroup.Unknown -> ""
    }
}

private fun SJAPIServiceGroup.getLocationName(): String {
    // Missing names become empty strings, so a journey with neither name gives " - ".
    return when (this) {
        is SJAPIServiceGroup.Unknown -> ""
        is SJAPIServiceGroup.Journey -> "${detail.departureLocation.name ?: ""} - ${detail.arrivalLocation.name ?: ""}"
        is SJAPIServiceGroup.Multiride -> "${detail.departureLocation.name ?: ""} - ${detail.arrivalLocation.name ?: ""}"
    }
}

private fun List<SJAPIOrderService>.getTotalPrices(): Totals {
    // Price and booking fee are summed separately over the same services.
    val price = fold(Price.ZERO) { acc, service -> acc + service.totalPrice }
    val totalFees = fold(Price.ZERO) { acc, service -> acc + service.totalPriceBookingFee }
    // The set union counts each consumer once across services: one service with c1 plus additional
    // c2, and another with c2, give two consumers.
    val consumers = fold(emptySet<String>()) { acc, service ->
        acc + service.consumerId + service.additionalConsumers
    }

    return Totals(price.asDataLayerPrice(), totalFees.asDataLayerPrice(), consumers.toList())
}

/**
 * Keeps groups whose paymentStatus equals the given string exactly, despite the parameter's name.
 */
private fun SJAPIOrder.serviceGroupsByPaymentStatus(serviceStatus: String): List<SJAPIServiceGroup> {
    return serviceGroups.filter { it.paymentStatus == serviceStatus }
}

/**
 * A null price becomes ZERO_SEK, and any type string other than the two listed, including null,
 * maps to POINT_CURRENCY.
 */
fun Price?.asDataLayerPrice(): DataLayer.Price = if (this != null) {
    DataLayer.Price(
        amount = this.amount,
        pointCurrency = this.points,
        currency = this.currency,
        type = when (type) {
            // The type are not in strict mapping with the ones in the DataLayer objects
            "CURRENCY" -> DataLayer.Price.PriceType.CURRENCY
            "POINT" -> DataLayer.Price.PriceType.POINT
            else -> DataLayer.Price.PriceType.POINT_CURRENCY
        }
    )
} else {
    DataLayer.Price.ZERO_SEK
}

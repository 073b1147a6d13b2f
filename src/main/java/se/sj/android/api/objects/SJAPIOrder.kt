/*
 * Holds one order as read from JSON, with Moshi mapping the "orderId" key to id, and lets it
 * travel between Android components as a Parcelable. The journey lists and the voucher sum are
 * computed once, on first access, from the immutable lists; the boolean properties are recomputed
 * on every read. The lookup methods resolve services, consumers, placements and service groups by
 * id: get* methods throw IllegalArgumentException when nothing matches, while getPlacement and
 * findServiceProducerForTicket return null. writeToParcel and Creator.createFromParcel must keep
 * the same field order and the same 0/1 presence flags, or reading shifts every later field.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import se.sj.android.extensions.toBuilder
import se.sj.android.util.SjParceler

/**
 * The top object of a single order.
 */
data class SJAPIOrder(
        @Json(name = "orderId") val id: String,
        val options: ImmutableList<SJAPIOrderOption>,
        val services: ImmutableList<SJAPIOrderService>,
        val distribution: BasicObject,
        val contactInformation: SJAPIContactInformation?,
        val totalPrice: Price,
        val paymentPrice: Price?,
        val paymentPriceBookingFee: Price?,
        val voucherExchangeAmount: Price?,
        val creditAmount: Price?,
        val usedVoucherExchangeAmount: Price?,
        val paymentChangeStatus: String?,
        val remainingVoucherAmount: Map<String, Price?>?,
        val serviceGroups: ImmutableList<SJAPIServiceGroup>,
        val consumers: ImmutableList<SJAPIOrderConsumer>,
        val placements: ImmutableList<SJAPIOrderPlacement>,
        val payer: SJAPIPayer?
) : Parcelable {

    /**
     * Cached on first read; the delegate field is transient, so serializers that honour transient
     * fields skip it. Only entries whose key contains "074", the same text as PRODUCER_ID_SJ, are
     * added, and contains also matches keys where those digits sit inside a longer key. A null or
     * empty map yields a builder with nothing added.
     */
    @delegate:Transient
    val remainingSjVoucherAmount: Price by lazy {
        val builder = Price.Builder()
        remainingVoucherAmount
                ?.filterKeys { key -> key.contains("074") }
                ?.values
                ?.forEach { price -> builder.add(price) }
        builder.build()
    }

    /**
     * Travels of this order.
     */
    @delegate:Transient
    val journeys: ImmutableList<SJAPIServiceGroup.Journey> by lazy {
        // Keeps the order of serviceGroups and drops every group that is not a Journey; the
        // builder is pre-sized to the full group count, which is only an upper bound on the
        // result.
        serviceGroups
            .asSequence()
            .filterIsInstance<SJAPIServiceGroup.Journey>()
            .toBuilder(ImmutableList.builder<SJAPIServiceGroup.Journey>(serviceGroups.size))
            .build()
    }

    /**
     * Travels of this order.
     */
    @delegate:Transient
    val newJourneys: ImmutableList<SJAPIServiceGroup.Journey> by lazy {
        // Same pipeline as journeys, but the SJAPIOrderNewJourneysClosure2x1 predicate, which is
        // given this order, runs before the type filter.
        serviceGroups
            .asSequence()
            .filter(SJAPIOrderNewJourneysClosure2x1(this))
            .filterIsInstance<SJAPIServiceGroup.Journey>()
            .toBuilder(ImmutableList.builder<SJAPIServiceGroup.Journey>(serviceGroups.size))
            .build()
    }

    /**
     * Return true if there is at least one journey in this order where the traveller can be rebooked and also receive rebooking
     * value.
     *
     * See [SJAPIServiceGroup.Journey.mayHaveRebookValue] for how we determine this.
     */
    val mayHaveJourneyWithRebookValue: Boolean
        get() = journeys.any { it.mayHaveRebookValue }

    /**
     * Returns true if there is at least one paid travel service.
     */
    // TODO: What about multiride tickets, that we don't know about.
    val hasPaidJourneys: Boolean
        get() = services.any { it.isTravel && it.isPaid }

    /**
     * @return true if all travel tickets are either cancelled or teared.
     * @see SJAPIOrderService.isCancelled
     * @see SJAPIOrderService.isTicketTeared
     */
    val allTicketsCancelledOrTeared: Boolean
        get() = services
                .filter(SJAPIOrderService::isTravel)
                .all { (it.isCancelled || it.isTicketTeared) }

    /**
     * Counts cancelled services of any kind, not only travel services.
     */
    val hasCancelledServices: Boolean
        get() = services.any { it.isCancelled }

    /**
     * Return true if there is at least one travel service (not just sleepers).
     */
    // TODO: What about multiride tickets, that we don't know about.
    val containsJourneys: Boolean
        get() = services.any { it.isTravel }

    /**
     * @return true if this order contains at least one service that has rebooking changes that hasn't been
     * executed yet.
     */
    val containsRebooking: Boolean
        get() = services.any { service ->
            service.hasRebookingChanges && (service.status == "PENDING_CANCEL" || service.status == "NEW")
        }

    /**
     * Starts from paymentPrice when present and falls back to totalPrice; the used voucher amount
     * is then passed to minus, with Price.ZERO standing in when it is null.
     */
    fun calculateTotalPriceForOrder(): Price {
        val totalPriceForOrder = paymentPrice ?: totalPrice
        return totalPriceForOrder.minus(usedVoucherExchangeAmount ?: Price.ZERO)
    }

    /**
     * first throws NoSuchElementException when no group reports isCreated.
     */
    fun getCreatedServiceGroup(): SJAPIServiceGroup = serviceGroups.first(SJAPIServiceGroup::isCreated)

    /**
     * Selects services with the groupId predicate, maps each to a price with the second closure
     * and adds them into one builder; no matching service gives the build of an empty builder.
     */
    fun calculateTotalPriceForServiceGroup(groupId: String): Price {
        return services.asSequence()
                .filter(SJAPIOrderCalculateTotalPriceForServiceGroupClosure(groupId))
                .map(SJAPIOrderCalculateTotalPriceForServiceGroupClosure2)
                .fold(Price.Builder()) { builder, price -> builder.add(price) }
                .build()
    }

    /**
     * Each matching service is resolved to its consumer through getConsumer, which throws if the
     * consumerId is missing; the sequence is lazy, so lookups stop at the first consumer whose
     * personName equals customer.name.
     */
    fun isCustomerTravelling(serviceGroupId: String, customer: SJAPICustomer): Boolean {
        return services.asSequence()
                .filter(SJAPIOrderIsCustomerTravellingClosure(serviceGroupId))
                .map { getConsumer(it.consumerId) }
                .any { customer.name == it.personName }
    }

    /**
     * Flattens the values of every matching option into one list, in option order.
     */
    fun getOptionsForServiceGroupItemElement(serviceGroupElementKey: ServiceGroupElementKey): List<SJAPIOrderOption.Value> {
        return options.asSequence()
                .filter(SJAPIOrderGetOptionsForServiceGroupItemElementClosure(serviceGroupElementKey))
                .flatMap { it.values }
                .toList()
    }

    /**
     * consumers.size is only the initial capacity; the list holds as many placements as match.
     */
    fun getPlacements(serviceGroupElementKey: ServiceGroupElementKey): List<SJAPIOrderPlacement> {
        return placements.filterTo(ArrayList(consumers.size)) { it.serviceGroupKey == serviceGroupElementKey }
    }

    /**
     * Returns the first placement with both the key and the consumer id, or null; later duplicates
     * are ignored.
     */
    fun getPlacement(serviceGroupElementKey: ServiceGroupElementKey, consumerId: String): SJAPIOrderPlacement? {
        val found = placements.find { placement ->
            placement.serviceGroupKey == serviceGroupElementKey && placement.consumerId == consumerId
        }
        return found
    }

    /**
     * Ids are compared with ServiceGroupItemKey.groupIdEquals rather than ==; the exception
     * message embeds the whole order through the data class toString.
     */
    fun getServiceGroup(groupId: String): SJAPIServiceGroup =
            serviceGroups.find { serviceGroup -> ServiceGroupItemKey.groupIdEquals(serviceGroup.id, groupId) }
                    ?: throw IllegalArgumentException("No service group with id $groupId found in $this")

    /**
     * A missing group throws from getServiceGroup; a group of another type throws here, also as
     * IllegalArgumentException.
     */
    fun getMultiride(groupId: String): SJAPIServiceGroup.Multiride =
            getServiceGroup(groupId) as? SJAPIServiceGroup.Multiride
                    ?: throw IllegalArgumentException("Service group $groupId is not a multiride: $this")

    fun getJourney(groupId: String): SJAPIServiceGroup.Journey =
            getServiceGroup(groupId) as? SJAPIServiceGroup.Journey
                    ?: throw IllegalArgumentException("Service group $groupId is not a journey: $this")

    /**
     * Returns the first consumer with this id.
     */
    fun getConsumer(consumerId: String): SJAPIOrderConsumer =
            consumers.find { consumerId == it.id }
                    ?: throw IllegalArgumentException("Consumer with ID $consumerId was not found in $this")

    fun getService(ticketNumber: String): SJAPIOrderService =
            services.find { it.ticketNumber == ticketNumber }
                    ?: throw IllegalArgumentException("No ticket with ID $ticketNumber was found in $this")

    /**
     * True when any paid service belongs to the group, compared through groupIdEquals.
     */
    fun hasPaidServices(groupId: String): Boolean {
        return services.any { service ->
            ServiceGroupItemKey.groupIdEquals(groupId, service.serviceGroupItemKey.groupId) && service.isPaid
        }
    }

    /**
     * Both the group id and the item id of the key must match the service's item key.
     */
    fun isServicePaid(key: ServiceGroupElementKey): Boolean {
        return services.any { it.serviceGroupItemKey.equals(key.groupId, key.itemId) && it.isPaid }
    }

    /**
     * Follows ticket to item key, to journey, to itinerary, to segment. A missing ticket, a
     * non-journey group, a missing itinerary or segment yields null, but a group id absent from
     * serviceGroups makes getServiceGroup throw.
     */
    fun findServiceProducerForTicket(ticketNumber: String, segmentId: String): String? {
        val serviceGroupItemKey = services.firstOrNull { it.ticketNumber == ticketNumber }?.serviceGroupItemKey
                ?: return null
        val journey = getServiceGroup(serviceGroupItemKey.groupId) as? SJAPIServiceGroup.Journey ?: return null
        val itinerary = journey.getItinerary(serviceGroupItemKey.itemId) ?: return null
        return itinerary.getSegment(segmentId)?.producer?.id
    }


    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Every nullable object is preceded by an int flag, 0 for null and 1 for present; strings use
     * writeString, which carries null itself, so paymentChangeStatus has no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        with(SjParceler) { options.write(dest, flags) }
        with(SjParceler) { services.write(dest, flags) }
        distribution.writeToParcel(dest, flags)
        if (contactInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contactInformation.writeToParcel(dest, flags)
        }
        totalPrice.writeToParcel(dest, flags)
        writeNullablePrice(dest, paymentPrice, flags)
        writeNullablePrice(dest, paymentPriceBookingFee, flags)
        writeNullablePrice(dest, voucherExchangeAmount, flags)
        writeNullablePrice(dest, creditAmount, flags)
        writeNullablePrice(dest, usedVoucherExchangeAmount, flags)
        dest.writeString(paymentChangeStatus)
        // The map is written as a flag, its size, then each key followed by its flagged price, in
        // the map's iteration order.
        if (remainingVoucherAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remainingVoucherAmount.size)
            for ((key, value) in remainingVoucherAmount) {
                dest.writeString(key)
                writeNullablePrice(dest, value, flags)
            }
        }
        with(SjParceler) { serviceGroups.write(dest, flags) }
        with(SjParceler) { consumers.write(dest, flags) }
        with(SjParceler) { placements.write(dest, flags) }
        if (payer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payer.writeToParcel(dest, flags)
        }
    }

    // Writes a presence flag followed by the price, if any.
    private fun writeNullablePrice(dest: Parcel, price: Price?, flags: Int) {
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the list casts are unchecked,
     * so a mismatch surfaces later as a ClassCastException.
     */
    class Creator : Parcelable.Creator<SJAPIOrder> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): SJAPIOrder {
            // readString returns a nullable String; the constructor call asserts it with !!,
            // throwing if a null id was written.
            val id: String? = source.readString()
            val options = SjParceler.create(source) as ImmutableList<SJAPIOrderOption>
            val services = SjParceler.create(source) as ImmutableList<SJAPIOrderService>
            val distribution: BasicObject = BasicObject.CREATOR.createFromParcel(source)
            val contactInformation: SJAPIContactInformation? =
                    if (source.readInt() == 0) null else SJAPIContactInformation.CREATOR.createFromParcel(source)
            val totalPrice: Price = Price.CREATOR.createFromParcel(source)
            val paymentPrice: Price? = readNullablePrice(source)
            val paymentPriceBookingFee: Price? = readNullablePrice(source)
            val voucherExchangeAmount: Price? = readNullablePrice(source)
            val creditAmount: Price? = readNullablePrice(source)
            val usedVoucherExchangeAmount: Price? = readNullablePrice(source)
            val paymentChangeStatus: String? = source.readString()
            // A LinkedHashMap keeps the entries in the order they were parceled; keys are read as
            // nullable and cast to the declared type without a check.
            val remainingVoucherAmount: Map<String, Price?>? = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val map = LinkedHashMap<String?, Price?>(size)
                repeat(size) {
                    val key = source.readString()
                    map[key] = readNullablePrice(source)
                }
                map as Map<String, Price?>
            }
            val serviceGroups = SjParceler.create(source) as ImmutableList<SJAPIServiceGroup>
            val consumers = SjParceler.create(source) as ImmutableList<SJAPIOrderConsumer>
            val placements = SjParceler.create(source) as ImmutableList<SJAPIOrderPlacement>
            val payer: SJAPIPayer? = if (source.readInt() == 0) null else SJAPIPayer.CREATOR.createFromParcel(source)
            return SJAPIOrder(
                    id!!,
                    options,
                    services,
                    distribution,
                    contactInformation,
                    totalPrice,
                    paymentPrice,
                    paymentPriceBookingFee,
                    voucherExchangeAmount,
                    creditAmount,
                    usedVoucherExchangeAmount,
                    paymentChangeStatus,
                    remainingVoucherAmount,
                    serviceGroups,
                    consumers,
                    placements,
                    payer
            )
        }

        /**
         * Mirrors writeNullablePrice: a 0 flag means null, anything else means a Price follows.
         */
        private fun readNullablePrice(source: Parcel): Price? =
                if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source)

        override fun newArray(size: Int): Array<SJAPIOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val PAYMENT_ORDER_STATUS_CHANGED = "CHANGED"
        const val PAYMENT_ORDER_STATUS_PAID = "PAID"
        const val PAYMENT_ORDER_STATUS_CREATED = "CREATED"
        const val PAYMENT_ORDER_STATUS_COLLECTED = "COLLECTED"
        private const val PRODUCER_ID_SJ = "074"
        private const val PRODUCER_ID_NSB = "229"
        private const val PRODUCER_ID_SL = "275"

        /**
         * Exact string equality, so a null id never matches.
         */
        @JvmStatic
        fun isProducedBySJ(producerId: String?) = PRODUCER_ID_SJ == producerId

        @JvmStatic
        fun isProducedBySL(producerId: String?) = PRODUCER_ID_SL == producerId

        /**
         * True for the SJ or the NSB producer id, nothing else.
         */
        @JvmStatic
        fun isValidForPrio(producerId: String?): Boolean {
            return isProducedBySJ(producerId) || PRODUCER_ID_NSB == producerId
        }

        /**
         * Case-insensitive, so "b" and "B" both count.
         */
        @JvmStatic fun isBus(travelMethodId: String?): Boolean = "B".equals(travelMethodId!!, ignoreCase = true)

        /**
         * Groups options by option.component.name, keeping input order within each category; an
         * empty list gives an empty map. The ArrayMap starts with room for 4 categories and grows
         * as needed.
         */
        @JvmStatic
        fun groupOptionsByCategory(options: List<SJAPIOrderOption.Value>): Map<String, List<SJAPIOrderOption.Value>> {
            val optionsByCategory = ArrayMap<String, MutableList<SJAPIOrderOption.Value>>(4)
            for (option in options) {
                val category = option.component.name
                optionsByCategory.getOrPut(category, { ArrayList() }).add(option)
            }
            return optionsByCategory
        }

        /**
         * Only the exact id "C4" allows a PDF; null returns false.
         */
        @JvmStatic
        fun canShowPdf(distributionId: String?): Boolean = "C4" == distributionId

        /**
         * Exposed as a static field so the Android Parcelable machinery can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIOrder> = Creator()
    }
}

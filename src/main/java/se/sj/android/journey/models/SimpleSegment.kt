/*
 * Builds an immutable view of one booked journey leg by combining an order, one of its segments
 * and traffic information for that segment. The secondary constructor maps the API objects into
 * fields and creates one ticket for each consumer on each matching service. Lazy properties then
 * derive ticket keys, placements, carriages and seats from those tickets. Disruption and rebuy
 * flags are computed once at construction. The lookup methods search the tickets by number.
 */
package se.sj.android.journey.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.Remark
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.extensions.isBeforeNow
import se.sj.android.extensions.nullIfEmpty
import se.sj.android.models.SimpleKeyValue
import se.sj.android.models.asSimpleKeyValue
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.ticket.TicketKey
import se.sj.android.ticket.TicketsKey
import se.sj.android.traffic.models.SegmentTrafficInfo
import se.sj.android.util.PresentationUtils

data class SimpleSegment(
    val orderId: String,
    val serviceGroupKey: ServiceGroupElementKey,
    override val departure: SimpleStop,
    override val arrival: SimpleStop,
    val producer: SimpleKeyValue,
    val transportId: String?,
    val travelMethod: SimpleKeyValue,
    val conceptConstant: String?,
    val productCode: SimpleKeyValue,
    val serviceBrandName: String?,
    val transportReplacement: TransportReplacement,
    val isCanceled: Boolean,
    val tickets: ImmutableList<SimpleTicket>,
    val seatmapTrain: SeatmapTrain?,
    val blockedSeats: TransportBlockedSeats?,
    val remarks: List<Remark>,
    val ruleConstants: ImmutableList<String>?,
    val whereToStandInfo: WhereToStandInfo,
    val trainTimetableKey: TrainTimetableKey?,
    val travelDistanceMeters: Float?,
    val transportInformation: TransportInformation?,
    val events: ImmutableList<SimpleTicketEvent>,
    private val disruption: SJMGDisruption?,
    private val rebuyTypes: List<String>?,
    val changeDepartureValidFrom: LocalDate?,
    val isMissingDepartureTime: Boolean,
    val isMissingArrivalTime: Boolean,
    val isSecondClassOnly: Boolean,
    val isPreorderRequired: Boolean,
) : SimpleRoute {

    init {
        // A canceled departure must have TransportReplacement.NONE, otherwise construction throws
        // IllegalArgumentException. This includes the secondary constructor when the traffic info
        // marks the departure canceled and also reports a replacement.
        require(!this.isCanceled || this.transportReplacement == TransportReplacement.NONE)
    }

    /**
     * Maps the API objects into the primary fields. A null informationRules or null segment events
     * yields an empty list rather than null. The disruption is the first entry whose isDisrupted
     * matches this transport id and departure time, or null when none matches or the list is null.
     * rebuyTypes always ends up a non-null list here. changeDepartureValidFrom comes only from the
     * first paid service of this group, and any null along that chain gives null.
     */
    constructor(
        order: SJAPIOrder,
        serviceGroupElementKey: ServiceGroupElementKey,
        segment: SJAPIOrderSegment,
        trafficInfo: SegmentTrafficInfo,
        train: SeatmapTrain?,
        blockedSeats: TransportBlockedSeats?,
        remarks: List<Remark>,
        informationRules: SJAPIInformationRules?,
        disruptions: List<SJMGDisruption>?,
        whereToStandInfo: WhereToStandInfo,
        onlyPaidSegments: Boolean,
    ) : this(
        orderId = order.id,
        serviceGroupKey = serviceGroupElementKey,
        departure = SimpleStop(segment, trafficInfo.departure, true),
        arrival = SimpleStop(segment, trafficInfo.arrival, false),
        producer = segment.producer.asSimpleKeyValue(),
        transportId = segment.transportId,
        travelMethod = segment.travelMethod.asSimpleKeyValue(),
        conceptConstant = segment.conceptConstant,
        productCode = segment.productCode.asSimpleKeyValue(),
        serviceBrandName = segment.serviceBrandName?.nullIfEmpty(),
        transportReplacement = trafficInfo.transportReplacement,
        isCanceled = trafficInfo.isDepartureCanceled,
        tickets = order.services
            .filter {
                // Keeps services of this service group and drops unpaid ones only when
                // onlyPaidSegments is true. Each kept service then yields one ticket for its main
                // consumer followed by one per additional consumer, so consumer A with additional
                // [B, C] gives three tickets in that order.
                it.serviceGroupItemKey.equalsServiceGroupKey(serviceGroupElementKey) &&
                    (it.isPaid || !onlyPaidSegments)
            }
            .flatMap { service ->
                (listOf(service.consumerId) + service.additionalConsumers)
                    .map { consumerId -> SimpleTicket(order, serviceGroupElementKey, service, consumerId) }
            }
            .toImmutableList(),
        seatmapTrain = train,
        blockedSeats = blockedSeats,
        remarks = remarks,
        ruleConstants = informationRules
            ?.asSequence()
            ?.filter(SimpleSegmentClosure3(segment))
            ?.map(SimpleSegmentClosure4)
            ?.toImmutableList() ?: ImmutableList.of(),
        whereToStandInfo = whereToStandInfo,
        trainTimetableKey = trafficInfo.key,
        travelDistanceMeters = trafficInfo.travelDistanceMeters,
        transportInformation = segment.transportInformation,
        events = segment.events
            ?.map { event -> SimpleTicketEvent(event.type, event.category) }
            ?.toImmutableList() ?: ImmutableList.of(),
        disruption = disruptions?.firstOrNull { it.isDisrupted(segment.transportId, segment.departureDateTime.toJavaZonedDateTime()) },
        rebuyTypes = order
            .services
            .asSequence()
            .filter(SimpleSegmentClosure7(serviceGroupElementKey))
            .map(SimpleSegmentClosure8)
            .flatten()
            .toList(),
        changeDepartureValidFrom = order.services
            .firstOrNull { it.serviceGroupItemKey.equalsServiceGroupKey(serviceGroupElementKey) && it.isPaid }
            ?.changeDepartureInformation
            ?.notValidForChangeDeparture
            ?.changeDepartureValidFrom
            ?.toLocalDate(),
        isMissingDepartureTime = trafficInfo.isMissingDepartureTime,
        isMissingArrivalTime = trafficInfo.isMissingArrivalTime,
        isSecondClassOnly = segment.isSecondClassOnly,
        isPreorderRequired = segment.isPreorderRequired,
    )

    /**
     * Uses the default synchronized lazy mode, so the key is built once on first access.
     */
    val ticketsKey: TicketsKey by lazy {
        TicketsKey(orderId, serviceGroupKey)
    }
    /**
     * Holds one key per ticket, in ticket order.
     */
    val ticketKeys: ImmutableList<TicketKey> by lazy {
        tickets.asSequence().map(SimpleSegmentTicketKeysClosure2x1).toImmutableList()
    }
    /**
     * Torn tickets are excluded and the order of the rest is kept.
     */
    val validTicketKeys: ImmutableList<TicketKey> by lazy {
        tickets
            .filterNot(SimpleTicket::ticketTorn)
            .map(SimpleTicket::ticketKey)
            .toImmutableList()
    }
    /**
     * PUBLICATION mode may run the initializer more than once under contention, but only the first
     * result is kept. Each run reads only immutable fields, so every run gives the same value.
     */
    val isProducedBySj: Boolean by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SJAPIOrder.isProducedBySJ(producer.id)
    }
    val isProducedBySl: Boolean by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SJAPIOrder.isProducedBySL(producer.id)
    }
    val formattedProduct: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        PresentationUtils.formatSegmentProduct(producer, productCode)
    }
    /**
     * Tickets without a placement are skipped, so this list can be shorter than tickets. The
     * builder is only presized to tickets.size.
     */
    val placements: ImmutableList<SimplePlacement> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ImmutableList.builder<SimplePlacement>(tickets.size).run {
            for (ticket in tickets) {
                ticket.placement?.let(this::add)
            }
            build()
        }
    }
    /**
     * As a naturally ordered set of strings, duplicate carriages collapse and the sort is
     * lexicographic, so "10" comes before "2".
     */
    val carriages: ImmutableSortedSet<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ImmutableSortedSet.naturalOrder<String>().run {
            for (placement in placements) {
                placement.carriage?.let(this::add)
            }
            build()
        }
    }
    /**
     * Follows the same rules as carriages: seats without a value are skipped, and duplicates and
     * lexicographic order apply.
     */
    val seats: ImmutableSortedSet<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ImmutableSortedSet.naturalOrder<String>().run {
            for (placement in placements) {
                placement.seat?.let(this::add)
            }
            build()
        }
    }
    /**
     * Evaluated once during construction from the private disruption. A null disruption makes both
     * flags false.
     */
    val hasCancellationDisruption: Boolean = disruption?.isCancellationPossible() ?: false
    val hasRebookDisruption: Boolean = disruption?.isRebookPossible() ?: false
    val isDisrupted: Boolean = hasCancellationDisruption || hasRebookDisruption
    /**
     * Null only when rebuyTypes is null, which the secondary constructor never produces. Matching
     * is an exact string comparison.
     */
    val canChangeDeparture: Boolean? = rebuyTypes?.contains("CHANGE_DEPARTURE")
    val canChangeDepartureSoon: Boolean? = rebuyTypes?.contains("CHANGE_DEPARTURE_AVAILABLE_SOON")
    /**
     * Because of the init check, a canceled segment can never also report a bus replacement.
     */
    val isReplacedByBus = transportReplacement == TransportReplacement.BUS
    /**
     * Recomputed on every access. It is true when at least one ticket's placement is a
     * compartment.
     */
    val isCompartment: Boolean
        get() = tickets.any { it.placement?.isCompartment == true }
    /**
     * A departure whose time is flagged missing never counts as departed, even if its actual time
     * has passed.
     */
    val hasDeparted: Boolean
        get() = departure.time.actual.isBeforeNow() && !departure.isTimeMissing
    val hasTrafficInfo: Boolean
        get() = trainTimetableKey != null
    /**
     * True only after traffic info has a timetable key, a seatmap is present and where-to-stand
     * info has been fetched.
     */
    val hasCompleteData: Boolean
        get() = trainTimetableKey != null &&
            seatmapTrain != null &&
            whereToStandInfo != WhereToStandInfo.NotFetched
    /**
     * Avoids repeating a name: producer "X" with product "X" gives "X", while producer "X" with
     * product "Y" gives "X Y".
     */
    val product: String
        get() = if (producer.name == productCode.name) producer.name else "${producer.name} ${productCode.name}"

    /**
     * Matches on ticket number alone, ignoring the consumer.
     */
    fun containsTicket(ticketNumber: String): Boolean {
        return tickets.any { it.ticketNumber == ticketNumber }
    }

    /**
     * Returns the first ticket in list order with this number. When none matches, it throws
     * IllegalArgumentException rather than returning null, so callers can check containsTicket
     * first.
     */
    fun getTicket(ticketNumber: String): SimpleTicket {
        return tickets.firstOrNull { it.ticketNumber == ticketNumber }
            ?: throw IllegalArgumentException("Ticket $ticketNumber not found in order=$orderId, serviceGroupKey=$serviceGroupKey")
    }

    /**
     * Narrows the match to one consumer, which is needed when several tickets in this segment
     * carry the same number. It throws the same exception when nothing matches.
     */
    fun getTicket(ticketNumber: String, consumerId: String): SimpleTicket {
        return tickets.firstOrNull { it.ticketNumber == ticketNumber && it.consumer.id == consumerId }
            ?: throw IllegalArgumentException("Ticket $ticketNumber not found in order=$orderId, serviceGroupKey=$serviceGroupKey")
    }
}

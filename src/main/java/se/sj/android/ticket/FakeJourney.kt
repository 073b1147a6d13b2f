/*
 * Builds fake SJAPIOrder data for a one-way journey between two FakeStop endpoints and wraps it as
 * a PersistableOrder. asNewOrder puts together a complete order from scratch: one service, one
 * journey, one itinerary, one segment, one consumer and one placement. asCollapsedOrder instead
 * extends appendableOrder by moving every journey's arrival and adding one segment and one
 * placement. When there is no appendableOrder it falls back to asNewOrder. Both paths end in
 * createPersistable. The private builders read the same stops, transportId, producer and product,
 * so every piece made by one instance describes the same leg.
 */
package se.sj.android.ticket

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.Moshi
import kotlin.random.Random
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderConsumer
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderPlacement
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIPayer
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.api.objects.Sourced
import se.sj.android.extensions.until
import se.sj.android.repositories.PersistableOrder

/**
 * Basic structural representation of a journey with one or more segments and placements.
 */
data class FakeJourney(
    val departure: FakeStop,
    val arrival: FakeStop,
    val producer: RequiredBasicObject,
    val product: BasicObject,
    val transportId: String,
    /**
     * If non-null, a journey will be constructed by appending a transport (journey/segment) to this
     * order.
     *
     * If null, a new order will be created.
     */
    val appendableOrder: SJAPIOrder?,
) {
    /**
     * Serializes the order with the Moshi adapter for SJAPIOrder and deflates that JSON. It then
     * pairs the bytes with the order object in Sourced, so the stored bytes and the in-memory
     * order describe the same data. The cart token is the fixed literal shown, and the last
     * constructor argument is always null.
     */
    private fun createPersistable(moshi: Moshi, order: SJAPIOrder): PersistableOrder {
        val json = moshi.adapter(SJAPIOrder::class.java).toJson(order)
        return PersistableOrder(
            "fake-cart-token",
            Sourced(order, DeflatedBytes(DeflatedBytes.deflate(json))),
            null,
        )
    }

    /**
     * The order id uses Random.nextInt(0, Int.MAX_VALUE), whose upper bound is exclusive, so the
     * number is never negative. Two calls can still produce the same id. transportId is reused as
     * the journey id, as the first part of the service's item key and in the placement key, which
     * ties those records together. asSegment(1) and asPlacement(1) both use 1, so the only segment
     * id matches the last part of the only placement key. Every price is Price.ZERO.
     */
    fun asNewOrder(moshi: Moshi): PersistableOrder {
        return createPersistable(
            moshi,
            SJAPIOrder(
                id = "fake-order-${Random.nextInt(0, Int.MAX_VALUE)}",
                options = ImmutableList.of(),
                services = ImmutableList.of(
                    SJAPIOrderService(
                        travelClass = RequiredBasicObject(id = "4711", displayName = "2 klass"),
                        status = "PAID",
                        options = ImmutableList.of(),
                        serviceGroupItemKey = ServiceGroupItemKey(transportId, "1"),
                        serviceKey = "1",
                        baseFees = ImmutableList.of(),
                        priceWithVat = Price.ZERO,
                        priceBeforeDiscount = Price.ZERO,
                        priceRemainingAmount = Price.ZERO,
                        documentNumber = "FKE4711O0001",
                        formType = "TRAVEL",
                        formTypeName = null,
                        prefixedDocumentNumber = null,
                        presentationDate = null,
                        iBoardingZone = null,
                        isCancelable = false,
                        extraLuggage = listOf(),
                        cancellationPolicy = null,
                    )
                ),
                distribution = BasicObject(
                    id = "STANDARD",
                    displayName = "Hämta ut",
                ),
                contactInformation = null,
                totalPrice = Price.ZERO,
                paymentPrice = Price.ZERO,
                paymentPriceBookingFee = Price.ZERO,
                voucherExchangeAmount = Price.ZERO,
                usedVoucherExchangeAmount = Price.ZERO,
                creditAmount = Price.ZERO,
                formToken = null,
                remainingVoucherAmount = emptyMap(),
                journeys = ImmutableList.of(
                    SJAPIServiceGroup.Journey(
                        id = transportId,
                        type = "TRAVEL_ONEWAY_OUT",
                        detailType = "TRAVEL",
                        paymentStatus = "PAID",
                        detail = SJAPIServiceGroup.Journey.Detail(
                            departureLocation = departure.location,
                            arrivalLocation = arrival.location,
                            departureDate = departure.time.toLocalDate(),
                            departureTime = departure.time.toLocalTime(),
                            arrivalDate = arrival.time.toLocalDate(),
                            arrivalTime = arrival.time.toLocalTime(),
                            duration = departure.time until arrival.time,
                            itineraries = ImmutableList.of(
                                asItinerary(
                                    ImmutableList.of(
                                        asSegment(1),
                                    )
                                )
                            ),
                            travelId = "fakeTravelId",
                            changeLimit = 0,
                            travelClassName = "2 klass",
                            changeabilityName = "Kan ej ombokas",
                            cancellationPolicy = ImmutableList.of(),
                        ),
                    )
                ),
                consumers = ImmutableList.of(
                    SJAPIOrderConsumer(
                        id = "1",
                        consumerType = RequiredBasicObject("VU", "VUXEN"),
                        name = Name.create("FAKE", "TICKET"),
                        age = "30",
                        phoneNumber = "555-5423234",
                    )
                ),
                placements = ImmutableList.of(asPlacement(1)),
                payer = SJAPIPayer(null, null, null, null),
            ),
        )
    }

    /**
     * A null appendableOrder delegates to asNewOrder, so callers always get an order back.
     * Otherwise each journey keeps its own departure fields, but its arrival location, date and
     * time come from this instance's arrival. Its duration runs from this instance's departure to
     * that arrival.
     */
    fun asCollapsedOrder(moshi: Moshi): PersistableOrder {
        val appendableOrder = appendableOrder ?: return asNewOrder(moshi)

        // Each itinerary is rebuilt through asItinerary with its old segments plus one new segment
        // numbered size + 1. For example, two existing segments get a third with id "3". The new
        // placement's key ends in the first journey's first itinerary's segment count + 1, which
        // matches the id of the segment just added there. first() throws if the order has no
        // journeys or that journey has no itineraries. Existing placements stay ahead of the new
        // one. formToken is cleared, the payer is replaced with an all-null SJAPIPayer, and the
        // remaining lists are re-copied into ImmutableList.
        return createPersistable(
            moshi,
            appendableOrder.copy(
                options = ImmutableList.copyOf(appendableOrder.options),
                services = ImmutableList.copyOf(appendableOrder.services),
                formToken = null,
                remainingVoucherAmount = appendableOrder.remainingVoucherAmount,
                journeys = appendableOrder.journeys
                    .map { journey ->
                        journey.copy(
                            detail = journey.detail.copy(
                                arrivalLocation = arrival.location,
                                arrivalDate = arrival.time.toLocalDate(),
                                arrivalTime = arrival.time.toLocalTime(),
                                duration = departure.time until arrival.time,
                                itineraries = ImmutableList.copyOf(
                                    journey.detail.itineraries.map { itinerary ->
                                        asItinerary(itinerary.segments + asSegment(itinerary.segments.size + 1))
                                    }
                                ),
                                travelId = "fakeTravelId",
                                changeLimit = 0,
                                travelClassName = "2 klass",
                                changeabilityName = "Kan ombokas",
                                cancellationPolicy = ImmutableList.of(),
                            )
                        )
                    }
                    .let(ImmutableList.Companion::copyOf),
                consumers = ImmutableList.copyOf(appendableOrder.consumers),
                placements = ImmutableList
                    .builder<SJAPIOrderPlacement>()
                    .addAll(appendableOrder.placements)
                    .add(
                        SJAPIOrderPlacement(
                            id = "1",
                            price = Price.ZERO,
                            specification = SJAPIOrderPlacement.Specification(
                                id = null,
                                displayName = null,
                                humanReadableText = null,
                                car = "44",
                                seat = "4",
                            ),
                            key = ServiceGroupElementKey(
                                transportId,
                                "1",
                                "${appendableOrder.journeys.first().detail.itineraries.first().segments.size + 1}",
                            ),
                        )
                    )
                    .build(),
                payer = SJAPIPayer(null, null, null, null),
            )
        )
    }

    /**
     * The itinerary id is always "1". Its endpoints, dates and duration come from this instance's
     * departure and arrival, not from the segments passed in. Appending therefore also overwrites
     * an existing itinerary's departure fields.
     */
    private fun asItinerary(segments: List<SJAPIOrderSegment>) = SJAPIOrderItinerary(
        id = "1",
        vehicleTypes = null,
        departureLocation = departure.location,
        arrivalLocation = arrival.location,
        departureDate = departure.time.toLocalDate(),
        departureTime = departure.time.toLocalTime(),
        arrivalDate = arrival.time.toLocalDate(),
        arrivalTime = arrival.time.toLocalTime(),
        duration = departure.time until arrival.time,
        segments = ImmutableList.copyOf(segments),
    )

    /**
     * The numeric id becomes the segment id string. All other fields come from the instance, so
     * every segment this class builds carries identical stops, times, operator, producer and
     * product. The stop list is always empty.
     */
    private fun asSegment(id: Int) = SJAPIOrderSegment(
        id = id.toString(),
        operator = transportId,
        product = BasicObject(id = "J", displayName = "Tåg"),
        operationDays = "X 2000",
        transportTypes = "X2000",
        stops = ImmutableList.of(),
        producer = producer,
        transportProduct = product,
        departureLocation = departure.location,
        arrivalLocation = arrival.location,
        departureDate = departure.time.toLocalDate(),
        departureTime = departure.time.toLocalTime(),
        arrivalDate = arrival.time.toLocalDate(),
        arrivalTime = arrival.time.toLocalTime(),
        duration = departure.time until arrival.time,
        trafficSituations = emptyList<BasicObject>(),
    )

    /**
     * The argument becomes the third part of the ServiceGroupElementKey, after transportId and
     * "1". With asNewOrder passing 1, this matches that order's single segment id "1".
     */
    private fun asPlacement(consumerItemKey: Int) = SJAPIOrderPlacement(
        id = "1",
        price = Price.ZERO,
        specification = SJAPIOrderPlacement.Specification(
            id = null,
            displayName = null,
            humanReadableText = null,
            car = "4",
            seat = "44",
        ),
        key = ServiceGroupElementKey(transportId, "1", "$consumerItemKey"),
    )

    companion object {
        // Producer names mapped to their producer IDs.
        @JvmField
        val producerIdMap: ImmutableMap<String, String> = ImmutableMap.builder<String, String>()
            .put("Öresundståg", "300")
            .put("Kustpilen", "653")
            .put("ÖstgötaTrafiken", "253")
            .put("SL", "275")
            .put("UL", "251")
            .put("X-trafik", "268")
            .put("Tågkompaniet Norrtåg", "513")
            .put("Länstrafiken Västerbotten", "272")
            .put("Länstrafiken Norrbotten", "273")
            .put("SJ", "074")
            .build()
    }
}

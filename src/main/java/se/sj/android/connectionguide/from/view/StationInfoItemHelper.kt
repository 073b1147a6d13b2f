/*
 * Builds an optional purchase parameter for a local traffic ticket that goes with a booked
 * journey. The public entry loads the journey and picks a station by direction: the arrival
 * station for FROM and the departure station for TO. The chosen station and its local traffic zone
 * id then go to a shared private builder. That builder recomputes the parameter each time the
 * station list, consumer attributes or preferred year card emits. Each ticket holder on the
 * journey's last segment becomes a traveller, and the one whose name matches the purchaser is
 * replaced by the purchaser.
 */
package se.sj.android.connectionguide.from.view

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.time.ZonedDateTime
import se.sj.android.FileProviderAccess
import se.sj.android.TravellerDataCalculator
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.Stations
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.Station
import se.sj.android.connectionguide.ConnectionDirection
import se.sj.android.journey.models.SimpleConsumer
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleService
import se.sj.android.journey.models.SimpleTicket
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.UsableDiscount
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.JourneyRepository

/**
 * Returns a [PurchaseParameter] for buying ticket for local traffic announcements on FROM or TO station.
 */
fun observeLocalTrafficTicketPurchaseParameter(
    journeyId: String,
    orderId: String,
    direction: ConnectionDirection,
    journeyRepository: JourneyRepository,
    stationsObservable: Observable<Stations>,
    discountsRepository: DiscountsRepository,
    loggedInCustomer: LoggedInCustomer?,
    consumerAttributesObservable: Observable<ConsumerAttributes>,
    fileProviderAccess: FileProviderAccess
): Observable<Optional<PurchaseParameter>> = journeyRepository
        .getJourney(
                orderId,
                journeyId
        )
    .flatMapObservable { journeyOptional: Optional<SimpleJourney> ->
        val simpleJourney = journeyOptional.value
        // A missing journey yields a single empty Optional rather than an error, so subscribers
        // always get one emission per journey lookup.
        when {
            simpleJourney == null -> Observable.just(Optional.empty())
            direction === ConnectionDirection.FROM -> observeFromStationLocalTrafficTicketPurchaseParameter(
                simpleJourney,
                stationsObservable,
                discountsRepository,
                loggedInCustomer,
                consumerAttributesObservable,
                fileProviderAccess
            )
            // Identity comparison is enough because enum constants are singletons; any other
            // direction falls through to an empty result.
            direction === ConnectionDirection.TO -> observeToStationLocalTrafficTicketPurchaseParameter(
                simpleJourney,
                stationsObservable,
                discountsRepository,
                loggedInCustomer,
                consumerAttributesObservable,
                fileProviderAccess
            )
            else -> Observable.just(Optional.empty())
        }
    }

/**
 * Uses the journey's arrival station and its actual arrival time, so the ticket covers onward
 * travel from where the train arrives.
 */
fun observeFromStationLocalTrafficTicketPurchaseParameter(
    journey: SimpleJourney,
    stationsObservable: Observable<Stations>,
    discountsRepository: DiscountsRepository,
    loggedInCustomer: LoggedInCustomer?,
    consumerAttributesObservable: Observable<ConsumerAttributes>,
    fileProviderAccess: FileProviderAccess
): Observable<Optional<PurchaseParameter>> = observeLocalTrafficTicketPurchaseParameter(
        fromId = journey.arrival.location.id,
        arrivalTime = journey.arrival.time.actual,
        toId = LocalTrafficZoneHelper.toLocalTrafficZoneSjApiId(journey.arrival.location.id),
        cartToken = journey.cartToken,
        consumers = journey.lastSegment.tickets.map(SimpleTicket::consumer).toImmutableList(),
        services = journey.services,
        stationsObservable = stationsObservable,
        discountsRepository = discountsRepository,
        loggedInCustomer = loggedInCustomer,
        consumerAttributesObservable = consumerAttributesObservable,
        fileProviderAccess = fileProviderAccess
)

/**
 * Mirrors the FROM variant but uses the departure station and its actual time, for travel to the
 * station the journey starts from.
 */
fun observeToStationLocalTrafficTicketPurchaseParameter(
    journey: SimpleJourney,
    stationsObservable: Observable<Stations>,
    discountsRepository: DiscountsRepository,
    loggedInCustomer: LoggedInCustomer?,
    consumerAttributesObservable: Observable<ConsumerAttributes>,
    fileProviderAccess: FileProviderAccess
): Observable<Optional<PurchaseParameter>> = observeLocalTrafficTicketPurchaseParameter(
        fromId = journey.departure.location.id,
        arrivalTime = journey.departure.time.actual,
        toId = LocalTrafficZoneHelper.toLocalTrafficZoneSjApiId(journey.departure.location.id),
        cartToken = journey.cartToken,
        consumers = journey.lastSegment.tickets.map { ticket: SimpleTicket -> ticket.consumer }.toImmutableList(),
        services = journey.services,
        stationsObservable = stationsObservable,
        discountsRepository = discountsRepository,
        loggedInCustomer = loggedInCustomer,
        consumerAttributesObservable = consumerAttributesObservable,
        fileProviderAccess = fileProviderAccess
)

/**
 * Nothing is emitted until all three sources have emitted once, and every later emission from any
 * source produces a fresh parameter.
 */
private fun observeLocalTrafficTicketPurchaseParameter(
    fromId: String,
    arrivalTime: ZonedDateTime?,
    toId: String?,
    cartToken: String? = null,
    consumers: ImmutableList<SimpleConsumer>,
    services: ImmutableList<SimpleService>,
    stationsObservable: Observable<Stations>,
    discountsRepository: DiscountsRepository,
    loggedInCustomer: LoggedInCustomer?,
    consumerAttributesObservable: Observable<ConsumerAttributes>,
    fileProviderAccess: FileProviderAccess
): Observable<Optional<PurchaseParameter>> = Observables.combineLatest(
    stationsObservable,
    consumerAttributesObservable,
    discountsRepository.preferredYearCard
) { stations: Stations, consumerAttributes: ConsumerAttributes, storedYearCard: Optional<StoredYearCard> ->
        val arrivalStation = stations.findStationById(fromId)
        // toId is nullable while fromId is not, so it is coalesced before the lookup.
        val departureStation = stations.findStationById(toId ?: "")
        // The station found for fromId becomes fromStation, and the one found for toId becomes
        // toStation.
        Optional.ofNullable(getLocalTrafficTicketPurchaseParameter(
            fromStation = arrivalStation,
            toStation = departureStation,
            consumers = consumers,
            services = services,
            loggedInCustomer = loggedInCustomer,
            consumerAttributes = consumerAttributes,
            usableDiscount = storedYearCard.value.getValidDiscountForLocalTrafficTicket(),
            cartToken = cartToken,
            arrivalTime = arrivalTime,
            fileProviderAccess = fileProviderAccess
        ))
    }

// Only these year card discount codes apply to local traffic tickets
private fun StoredYearCard?.getValidDiscountForLocalTrafficTicket(): UsableDiscount? = when {
    // No preferred year card means no discount, and the purchaser keeps whatever discount
    // Traveller.fromLoggedInCustomer gave it.
    this == null -> null
    else -> when (discountCodeId) {
        "AKF", "AKH", "AKJ" -> UsableDiscount.copyOf(this)
        else -> null
    }
}

/**
 * Builds the purchaser from the logged-in customer and one traveller per consumer, in the order of
 * the consumers list.
 */
private fun getLocalTrafficTicketPurchaseParameter(
    fromStation: Station?,
    toStation: Station?,
    consumers: ImmutableList<SimpleConsumer>,
    services: ImmutableList<SimpleService>,
    loggedInCustomer: LoggedInCustomer?,
    consumerAttributes: ConsumerAttributes,
    usableDiscount: UsableDiscount?,
    cartToken: String?,
    arrivalTime: ZonedDateTime?,
    fileProviderAccess: FileProviderAccess
): PurchaseParameter? {
    // && binds tighter than ||, so this reads as fromStation-in-zone || (toStation present &&
    // toStation-in-zone).
    val isLocalTrafficZone = LocalTrafficZoneHelper.isLocalTrafficZone(fromStation?.sjApiId())
            || toStation != null && LocalTrafficZoneHelper.isLocalTrafficZone(toStation.sjApiId())
    // The purchaser object is created once and may be added to the traveller list once for each
    // consumer whose name matches.
    val purchaser: Traveller = Traveller.fromLoggedInCustomer(loggedInCustomer, consumerAttributes, fileProviderAccess)
    if (usableDiscount != null) {
        purchaser.discount = usableDiscount
    }
    // One entry is added per consumer, so an empty consumer list gives an empty traveller list.
    val travellers: MutableList<Traveller> = ArrayList()
    for (consumer in consumers) {
        val traveller = Traveller.createEmpty(consumerAttributes)
        // Without a name, the traveller keeps the names from createEmpty, and those are what get
        // compared with the purchaser.
        if (consumer.name != null) {
            traveller.firstName = consumer.name.first
            traveller.lastName = consumer.name.last
        }
        // Matching is by exact first and last name only. For example, consumer Anna Berg with
        // logged-in purchaser Anna Berg counts as the purchaser.
        val isConsumerPurchaser = traveller.firstName == purchaser.firstName && traveller.lastName == purchaser.lastName
        // A non-numeric or missing age string such as "abc" becomes null here, and that null also
        // goes into selectedAge.
        traveller.consumerCategory = TravellerDataCalculator.ConsumerCategoryFactory.fromAge(consumerAttributes, consumer.consumerCategoryAge?.toIntOrNull())
        traveller.selectedAge = consumer.consumerCategoryAge?.toIntOrNull()
        // The purchaser's own card is not overwritten, and an existing card on the traveller is
        // kept.
        if (!isConsumerPurchaser && !traveller.hasLoyaltyCard()) {
            // Takes the card from the first service for this consumer id; if there is no match, or
            // the service has no card, the number stays null.
            traveller.loyaltyCardNumber = services.firstOrNull { it.consumerId == consumer.id }?.loyaltyCard?.number
        }
        // The consumer id is only carried over inside a local traffic zone, or for the purchaser.
        if (isLocalTrafficZone || isConsumerPurchaser) {
            traveller.consumerId = consumer.id
        }
        // On a name match, the purchaser object goes into the list and the traveller built above
        // is discarded.
        if (isConsumerPurchaser) {
            travellers.add(purchaser)
        } else {
            travellers.add(traveller)
        }
    }
    val from = fromStation?.asBasicObject()
    val to = toStation?.asBasicObject()
    // Arguments are positional; the arrival time is converted from java.time to threetenbp by
    // round-tripping its ISO string form.
    return PurchaseParameter(
        from,
        to,
        purchaser,
        travellers.toImmutableList(),
        true,
        null,
        true,
        null,
        cartToken,
        null,
        arrivalTime?.let { org.threeten.bp.ZonedDateTime.parse(it.toString()) },
        null
    )
}

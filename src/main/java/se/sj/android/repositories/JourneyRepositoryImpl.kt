/*
 * Builds live streams of a customer's journeys from fetched orders and turns them into ticket
 * models. A shared orders stream combines the orders, the logged-in customer and the "only my
 * journeys" preference. Three lazy journey lists switch onto mapper streams built from it. Each
 * journey's stream combines per-segment streams (traffic info, information rules, disruptions)
 * with information rules and ticket texts. A replaying refresh subject makes the disruption stream
 * re-emit on demand. The ticket Flows are built at construction by splitting journeysToShow into
 * past/upcoming and local-traffic/other lists, and updateTickets shares one reload job among
 * concurrent callers under the instance lock.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Remark
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.parameters.TransportParameter
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.extensions.minutesUntil
import se.sj.android.extensions.observeOnComputation
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TicketDocument
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleStop
import se.sj.android.journey.models.SimpleTicket
import se.sj.android.journey.models.SimpleTicketText
import se.sj.android.models.SimpleKeyValue
import se.sj.android.preferences.Preferences
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.ticket.TicketsKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.repository.OldTicketRepository
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TicketPassengerStatus
import se.sj.android.ticket.shared.repository.TicketSeat
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.ticket.shared.repository.TicketText
import se.sj.android.ticket.shared.repository.TicketTravelPassDiscount
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTrack
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ticket.shared.ui.ticket.LocalTrafficTicket
import se.sj.android.traffic.models.SegmentTrafficInfo
import se.sj.android.util.DateUtils
import timber.log.Timber

/**
 * Implements both repository interfaces on one singleton, so the journey streams and the ticket
 * Flows derived from them share the same upstream orders subscription.
 */
@Singleton
class JourneyRepositoryImpl @Inject constructor(
    accountManager: AccountManager,
    private val orderRepository: OrderRepository,
    private val barcodesRepository: BarcodeRepository,
    private val travelData: TravelData,
    private val trafficRepository: TrafficRepository,
    private val seatmapRepository: SeatmapRepository,
    private val whereToStandRepository: WhereToStandRepository,
    preferences: Preferences,
) : JourneyRepository, OldTicketRepository {

    /**
     * Holds the reload job that is still running. It is only read or written inside
     * synchronized(this), and it is cleared when the job ends, so the next updateTickets call
     * starts a new reload.
     */
    private var updateOldTicketsJob: Deferred<Unit>? = null

    /**
     * A ReplaySubject replays every Unit it has received to each new subscriber. Because of this,
     * a subscriber that joins late can still emit as soon as travel data disruptions arrive,
     * without waiting for another refresh.
     */
    private val refreshDisruptionsSubject = ReplaySubject.create<Unit>()

    /**
     * Emits nothing until all three sources have emitted once, then emits a new Triple whenever
     * any of them changes. ReplayingShare keeps one upstream subscription for all subscribers and
     * hands the latest Triple to late subscribers. nextJourney destructures the Triple as (orders,
     * customer, showOnlyMyJourneys).
     */
    private val ordersObservable: Observable<Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer>, Boolean>> =
        Observables.combineLatest(
            orderRepository.observeOrders().map { JourneyRepositoryImplOrdersObservableClosure(it) },
            accountManager.observeLoggedInCustomer(),
            preferences.observeShouldShowOnlyMyJourneys(),
        )
            .observeOn(Schedulers.computation())
            .compose(ReplayingShare.instance())

    /**
     * Lazy, so the chain is built on first access. switchMap disposes the per-journey streams of
     * the previous Triple whenever orders, customer or preference change, so stale journeys stop
     * emitting.
     */
    override val journeysToShow: Observable<List<SimpleJourney>> by lazy {
        val journeysMapper = JourneyRepositoryImplJourneysToShowClosure2x1(this@JourneyRepositoryImpl)
        ordersObservable
            .switchMap { journeysMapper(it) }
            .compose(ReplayingShare.instance())
    }

    /**
     * Same shape as journeysToShow. Only the mapper differs, so the two lists can hold different
     * journeys from the same orders.
     */
    override val validJourneys: Observable<List<SimpleJourney>> by lazy {
        val journeysMapper = JourneyRepositoryImplValidJourneysClosure2x1(this@JourneyRepositoryImpl)
        ordersObservable
            .switchMap { journeysMapper(it) }
            .compose(ReplayingShare.instance())
    }

    /**
     * Same shape as the other lists, with its own mapper. Each list has its own ReplayingShare, so
     * each keeps its own cached value.
     */
    override val journeysWithPossibleRebookValue: Observable<List<SimpleJourney>> by lazy {
        val journeysMapper = JourneyRepositoryImplJourneysWithPossibleRebookValueClosure2x1(this@JourneyRepositoryImpl)
        ordersObservable
            .switchMap { journeysMapper(it) }
            .compose(ReplayingShare.instance())
    }

    /**
     * startWith(empty) lets every combineLatest that uses these rules emit before the real rules
     * load. distinctUntilChanged stops an identical value from re-running those combiners.
     */
    private val informationRulesObservable: Observable<Optional<SJAPIInformationRules>> by lazy {
        travelData.informationRules
            .map { JourneyRepositoryImplInformationRulesObservableClosure2x1(it) }
            .startWith(Optional.empty<SJAPIInformationRules>())
            .distinctUntilChanged()
    }

    /**
     * Emits once travelData.disruptions has emitted. After that it emits again on each new
     * disruption list and on each refresh Unit, so every segment stream that combines it is
     * rebuilt.
     */
    private val disruptions: Observable<List<SJMGDisruption>> by lazy {
        Observable.combineLatest(
            travelData.disruptions,
            refreshDisruptionsSubject,
        ) { disruptions, refresh -> JourneyRepositoryImplDisruptionsClosure2x1(disruptions, refresh) }
    }

    init {
        // Seeds the refresh subject so that the disruptions combineLatest never waits on
        // refreshJourneys being called first.
        refreshDisruptionsSubject.onNext(Unit)
    }

    // Reuses the running reload job until it has finished
    override suspend fun updateTickets(): Deferred<Unit> {
        // The lock makes check-and-create atomic, so two callers cannot both start a reload. The
        // return inside let is non-local and hands back the running Deferred.
        return synchronized(this) {
            updateOldTicketsJob?.let { return it }
            // The job starts lazily and is stored in the field before start(), so the body only
            // runs after the field is set. The clearing in finally also waits for this lock, so a
            // finished job is never left cached. The scope has no parent job, so the reload is not
            // cancelled with the caller.
            CoroutineScope(Dispatchers.IO)
                .async(start = CoroutineStart.LAZY) {
                    try {
                        // A failure of the reload is rethrown here and completes the Deferred
                        // exceptionally. Every caller that shared this job sees the same
                        // exception.
                        orderRepository.reloadOrders().await()
                    } finally {
                        // Runs on success, failure and cancellation alike, so a failed reload
                        // never blocks later updateTickets calls.
                        synchronized(this@JourneyRepositoryImpl) { updateOldTicketsJob = null }
                    }
                }
                .also { updateOldTicketsJob = it }
                .also { it.start() }
        }
    }

    internal fun isJourneyValid(
        showOnlyMyJourneys: Boolean,
        order: SJAPIOrder,
        journey: SJAPIServiceGroup.Journey,
        customer: LoggedInCustomer?,
    ): Boolean {
        // All three checks must pass. For example, when the preference is off and the customer is
        // ignored, a paid journey that arrived eight days ago still fails the expiry check.
        return (!showOnlyMyJourneys || doesJourneyBelongToLoggedInCustomer(order, journey, customer)) &&
            isOrderPartlyPaidAndNotAllTicketsCancelledOrTeared(order, journey) &&
            !isJourneyExpired(journey)
    }

    private fun doesJourneyBelongToLoggedInCustomer(
        order: SJAPIOrder,
        journey: SJAPIServiceGroup.Journey,
        customer: LoggedInCustomer?,
    ): Boolean {
        // With no logged-in customer the ownership check passes, so a logged-out user with the
        // preference on still sees every otherwise valid journey.
        val wantsToSeeThisJourney = if (customer != null) {
            order.isCustomerTravelling(journey.id, customer.customer())
        } else {
            true
        }

        return wantsToSeeThisJourney
    }

    /**
     * Needs a paid service in this journey and rejects the order only when every ticket in it is
     * cancelled or torn. A journey with one cancelled ticket out of two passes.
     */
    private fun isOrderPartlyPaidAndNotAllTicketsCancelledOrTeared(order: SJAPIOrder, journey: SJAPIServiceGroup.Journey) =
        order.hasPaidServices(journey.id) && !order.allTicketsCancelledOrTeared

    private fun isJourneyExpired(journey: SJAPIServiceGroup.Journey): Boolean {
        // Compares the arrival time, not the departure time, against now minus 168 hours. A
        // journey that arrived 167 hours ago is still kept.
        return journey.detail.arrivalDateTime.isBefore(oldestAcceptedJourney())
    }

    override fun refreshJourneys() {
        // Re-emits the latest disruption list through the disruptions combineLatest. This re-runs
        // every segment builder without reloading orders.
        refreshDisruptionsSubject.onNext(Unit)
    }

    internal fun observeFilteredJourneys(
        orders: Collection<FetchedOrder>,
        filter: (FetchedOrder, SJAPIServiceGroup.Journey) -> Boolean,
        onlyPaidSegments: Boolean,
        onlyCancelledSegments: Boolean = false,
    ): Observable<List<SimpleJourney>> {
        // Keeps each journey the filter accepts, across all orders, as one stream per journey. The
        // resulting list therefore follows the order of orders and then of journeys within each
        // order.
        return orders
            .flatMap { fetchedOrder ->
                fetchedOrder.order.journeys
                    .mapNotNull { journey ->
                        if (filter(fetchedOrder, journey)) {
                            // This stream emits an empty Optional instead of nothing when the
                            // journey has no qualifying segments. That keeps the combineLatest
                            // below from stalling.
                            observeSimpleJourney(fetchedOrder, journey, onlyPaidSegments, onlyCancelledSegments)
                        } else {
                            null
                        }
                    }
            }
            .let {
                // RxJava's combineLatest over an empty source list completes without emitting.
                // Returning just(emptyList) makes a user with no matching journeys still get one
                // empty list.
                if (it.isEmpty()) {
                    Observable.just(emptyList<SimpleJourney>())
                } else {
                    // Emits only after every journey stream has emitted once, then on any change.
                    // Because each journey stream turns its errors into an empty Optional, one
                    // failing journey does not end the whole list.
                    Observable.combineLatest(it) { values -> JourneyRepositoryImplObserveFilteredJourneysClosure2x1(values) }
                }
            }
    }

    private fun observeSimpleJourney(
        fetchedOrder: FetchedOrder,
        journey: SJAPIServiceGroup.Journey,
        onlyPaidSegments: Boolean,
        onlyCancelledSegments: Boolean = false,
    ): Observable<Optional<SimpleJourney>> {
        // defer builds the segment streams at subscribe time, so the date checks in observeSegment
        // (2 and 14 days from today) use the date of subscription, not the date of construction.
        return Observable.defer {
            val order = fetchedOrder.order
            val segmentsObservables = observeSegments(order, journey, onlyPaidSegments, onlyCancelledSegments)
            // Null means every segment was filtered out, for example onlyPaidSegments with all
            // segments unpaid. The journey then emits a single empty Optional and completes.
            if (segmentsObservables == null) {
                Observable.defer { Observable.just(Optional.empty<SimpleJourney>()) }
            } else {
                // Waits for segments, information rules and the order's ticket texts to have each
                // emitted. The rules start with empty, so in practice it waits on segments and
                // texts. Errors from any of the three are logged and replaced by one empty
                // Optional, which also completes this journey stream.
                Observable.combineLatest(
                    segmentsObservables.observeOn(Schedulers.computation()),
                    informationRulesObservable.observeOn(Schedulers.computation()),
                    orderRepository.observeTicketTextsForOrder(order.id),
                    JourneyRepositoryImplObserveSimpleJourneyLambdaInlinedCombineLatestClosure10x1<List<SimpleSegment>, Optional<SJAPIInformationRules>, ImmutableList<SimpleTicketText>, SimpleJourney>(fetchedOrder, journey),
                )
                    .map { JourneyRepositoryImplObserveSimpleJourneyClosure1x3(it) }
                    .doOnError { JourneyRepositoryImplObserveSimpleJourneyClosure1x4(it) }
                    .onErrorReturnItem(Optional.empty())
            }
        }
    }

    private fun oldestAcceptedJourney(): ZonedDateTime {
        // 7 × 24 = 168 hours back from now, the cut-off that isJourneyExpired compares arrivals
        // against.
        return ZonedDateTime.now().minusHours(7L * 24)
    }

    private fun observeSegments(
        order: SJAPIOrder,
        journey: SJAPIServiceGroup.Journey,
        onlyPaidSegments: Boolean,
        onlyCancelledSegments: Boolean,
    ): Observable<List<SimpleSegment>>? {
        // Visits every segment of every itinerary in itinerary order. Each segment gets a key made
        // of the journey, itinerary and segment ids, and isServicePaid checks payment per segment
        // through that key.
        return journey.detail.itineraries
            .flatMap { itinerary ->
                itinerary.segments.mapNotNull { segment ->
                    val serviceGroupElementKey = ServiceGroupElementKey(
                        groupId = journey.id,
                        itemId = itinerary.id,
                        elementId = segment.id,
                    )
                    // Null results are the segments excluded by the paid/cancelled filters.
                    // mapNotNull drops them, so they add no stream to the combineLatest.
                    observeSegment(
                        order = order,
                        itinerary = itinerary,
                        serviceGroupElementKey = serviceGroupElementKey,
                        segment = segment,
                        onlyPaidSegments = onlyPaidSegments,
                        onlyCancelledSegments = onlyCancelledSegments,
                    )
                }
            }
            .takeIf { it.isNotEmpty() }
            ?.let { observables ->
                Observable.combineLatest(observables) { values ->
                    JourneyRepositoryImplObserveSegmentsClosure2(values)
                }
            }
            ?.map { JourneyRepositoryImplObserveSegmentsClosure3(it) }
    }

    private fun observeSegment(
        order: SJAPIOrder,
        itinerary: SJAPIOrderItinerary,
        serviceGroupElementKey: ServiceGroupElementKey,
        segment: SJAPIOrderSegment,
        onlyPaidSegments: Boolean,
        onlyCancelledSegments: Boolean,
    ): Observable<SimpleSegment>? {
        // With onlyPaidSegments, unpaid segments are dropped. If both flags are true, every
        // segment is dropped by one of these two checks.
        if (onlyPaidSegments && !order.isServicePaid(serviceGroupElementKey)) {
            return null
        }
        // With onlyCancelledSegments, only segments whose service is not paid are kept.
        if (onlyCancelledSegments && order.isServicePaid(serviceGroupElementKey)) {
            return null
        }
        val segmentIsUnpaid = !order.isServicePaid(serviceGroupElementKey)
        val segmentTrafficInfo = when {
            // Live traffic info is only fetched for paid segments departing before today + 14
            // days, past dates included. Everything else gets the fixed EMPTY value, so the
            // combineLatest below is not held back.
            segment.getShouldUpdateTrafficInfo() && !segmentIsUnpaid -> observeTrafficInfo(segment, itinerary).observeOn(Schedulers.computation())
            else -> Observable.just(SegmentTrafficInfo.EMPTY)
        }
        val informationRules = when {
            // Rules are only attached to paid segments departing before today + 2 days, that is
            // today, tomorrow or earlier. Other segments always carry an empty Optional.
            segment.getShouldUpdateITM() && !segmentIsUnpaid -> informationRulesObservable.observeOn(Schedulers.computation())
            else -> Observable.just(Optional.empty<SJAPIInformationRules>())
        }
        // Where-to-stand info is not fetched for segments here
        val whereToStand: Observable<WhereToStandInfo.NotAvailable> = Observable.just(WhereToStandInfo.NotAvailable)
        // Shared by every segment, so a single refreshJourneys call re-emits all segments at once.
        val disruptions = disruptions.observeOn(Schedulers.computation())
        val segmentBuilder = JourneyRepositoryImplObserveSegmentClosure(order, serviceGroupElementKey, segment, onlyPaidSegments)
        // The three just(...) sources emit at once, so in practice each segment first emits when
        // disruptions has a value and, for live segments, when traffic info has one.
        return Observable.combineLatest(
            segmentTrafficInfo,
            informationRules,
            whereToStand,
            disruptions,
        ) { trafficInfo, informationRules, whereToStandInfo, disruptions ->
            segmentBuilder(trafficInfo, informationRules, whereToStandInfo, disruptions)
        }
    }

    private fun SJAPIOrderSegment.getShouldUpdateTrafficInfo(): Boolean {
        // Reduces to the 14-day window below.
        return getDepartsWithin2Weeks()
    }

    private fun SJAPIOrderSegment.getShouldUpdateITM(): Boolean {
        // Reduces to the 2-day window below.
        return getDepartsWithin2Days()
    }

    private fun SJAPIOrderSegment.getDepartsWithin2Weeks(): Boolean {
        // isBefore is strict. If today is the 1st, the bound is the 15th: a departure on the 14th
        // qualifies and one on the 15th does not.
        val twoWeeksFromNow = LocalDate.now().plusDays(14)
        return departureDate.isBefore(twoWeeksFromNow)
    }

    private fun SJAPIOrderSegment.getDepartsWithin2Days(): Boolean {
        // If today is the 1st, the bound is the 3rd, so departures on the 1st and 2nd (and any
        // earlier date) qualify.
        val twoDaysFromNow = LocalDate.now().plusDays(2)
        return departureDate.isBefore(twoDaysFromNow)
    }

    private fun observeTrafficInfo(segment: SJAPIOrderSegment, itinerary: SJAPIOrderItinerary): Observable<SegmentTrafficInfo> {
        val errorHandler = JourneyRepositoryImplObserveTrafficInfoClosure(segment)
        // doOnError only logs. The error still travels up through the segment and journey
        // combineLatests, where observeSimpleJourney replaces it with an empty Optional.
        return trafficRepository
            .observeSegmentTrafficInfo(segment, itinerary)
            .doOnError { errorHandler(it) }
            .distinctUntilChanged()
    }

    private fun observeTrainRemarks(
        segment: SJAPIOrderSegment,
    ): Observable<List<Remark>> {
        // A transport id that is null or not an integer turns remarks off for the segment, the
        // same as for buses.
        val segmentTransportId = segment.transportId?.toIntOrNull()

        return when {
            segment.isBus || segmentTransportId == null -> Observable.just(emptyList())
            else -> {
                val remarksSource = trafficRepository
                    .observeTrainRemarks(segmentTransportId, segment.departureDate.asJavaTimeLocalDate(), segment.arrivalDate.asJavaTimeLocalDate())
                val errorHandler = JourneyRepositoryImplObserveTrainRemarksClosure(segment)
                // After logging, onErrorResumeNext(never) keeps the stream open and silent. A
                // combiner that uses it keeps the last remark list instead of failing or
                // completing.
                remarksSource
                    .doOnError { errorHandler(it) }
                    .onErrorResumeNext(Observable.never())
                    .filter { JourneyRepositoryImplObserveTrainRemarksClosure2(it) }
                    .map { JourneyRepositoryImplObserveTrainRemarksClosure3(it) }
                    .distinctUntilChanged()
            }
        }
    }

    private fun observeWhereToStandInfo(
        order: SJAPIOrder,
        segmentKey: ServiceGroupElementKey,
        segment: SJAPIOrderSegment,
    ): Observable<WhereToStandInfo> {
        // Uses the first component of the timetable key as the train number. With no timetable key
        // there is nothing to look up.
        val (trainNumber) = segment.timetableKey
            ?: return Observable.just(WhereToStandInfo.NotAvailable)
        // Picks the first placement whose fourth component equals this segment's key and uses its
        // third component for the carriage and seat. With no matching placement the result is
        // NotAvailable.
        val (_, _, placementSpecification) = order.placements
            .find { (_, _, _, placementSegmentKey) -> placementSegmentKey == segmentKey }
            ?: return Observable.just(WhereToStandInfo.NotAvailable)

        // The threeten date-times are rebuilt as java.time values field by field through
        // toJavaZonedDateTime.
        return whereToStandRepository.observeWhereToStand(
            trainNumber = trainNumber,
            cannonicalSjApiId = segment.departureLocation.id,
            departureDate = segment.departureDate.asJavaTimeLocalDate(),
            carriageId = placementSpecification.carriageId,
            seatNumber = placementSpecification.seatNumber,
            departureDateTime = segment.departureDateTime.toJavaZonedDateTime(),
            arrivaleDateTime = segment.arrivalDateTime.toJavaZonedDateTime(),
        )
    }

    private fun getSeatmapTrain(segment: SJAPIOrderSegment): Observable<Optional<SeatmapTrain>> {
        // When no transport parameter can be built from the segment, the stream emits one empty
        // Optional and completes.
        val transportParameter = TransportParameter.create(segment) ?: return Observable.just(Optional.empty())
        // startWith(empty) gives downstream combiners a value before the seatmap loads.
        val seatmapSource = seatmapRepository
            .observeSeatmapTrain(transportParameter)
            .startWith(Optional.empty<SeatmapTrain>())
        val errorHandler = JourneyRepositoryImplGetSeatmapTrainClosure(transportParameter)
        // On error the stream completes without another item, so the last emitted value (at least
        // the initial empty one) stays in any combineLatest.
        return seatmapSource
            .doOnError { errorHandler(it) }
            .onErrorResumeNext(Observable.empty())
            .distinctUntilChanged()
    }

    private fun getBlockedSeats(segment: SJAPIOrderSegment): Observable<Optional<TransportBlockedSeats>> {
        val transportKey = TransportParameter.create(segment) ?: return Observable.just(Optional.empty())
        // The blocked-seats source is converted with toObservable, and an empty Optional is
        // emitted first so consumers are not held back while it loads.
        val blockedSeatsSource = seatmapRepository
            .observeBlockedSeats(transportKey)
            .map { JourneyRepositoryImplGetBlockedSeatsClosure(it) }
            .toObservable()
            .startWith(Optional.empty<TransportBlockedSeats>())
        val errorHandler = JourneyRepositoryImplGetBlockedSeatsClosure2(transportKey)
        // Unlike the seatmap, an error here emits one explicit empty Optional, so earlier blocked
        // seats shown downstream are replaced by none.
        return blockedSeatsSource
            .doOnError { errorHandler(it) }
            .onErrorResumeNext(Observable.just(Optional.empty()))
            .distinctUntilChanged()
    }

    override fun observeJourney(orderId: String, journeyId: String): Observable<Optional<SimpleJourney>> {
        val journeyFinder = JourneyRepositoryImplObserveJourneyClosure(orderId, journeyId)
        // Re-runs the lookup on every emission of validJourneys, so the result follows changes to
        // that journey. The finder returns a Single per emission.
        return validJourneys
            .flatMapSingle { journeys -> journeyFinder(journeys) }
    }

    override fun getJourney(orderId: String, journeyId: String): Single<Optional<SimpleJourney>> {
        val journeyFinder = JourneyRepositoryImplGetJourneyClosure(orderId, journeyId)
        // Takes only the first list validJourneys emits. If that stream completes without
        // emitting, the result is an empty Optional.
        return validJourneys
            .map { journeys -> journeyFinder(journeys) }
            .first(Optional.empty())
    }

    /**
     * A getter, so each access builds a new chain with its own ReplayingShare. Callers that want
     * one shared stream should keep the returned Observable.
     */
    override val nextJourney: Observable<Optional<SimpleJourney>>
        get() = ordersObservable
            .observeOnComputation()
            .reEmitWhenTimeUnitChanges(TimeUnit.HOURS, Schedulers.computation())
            .map { (orders, customer, shouldShowOnlyMyJourneys) ->
                orders.flatMap { fetchedOrder ->
                    fetchedOrder.order.journeys
                        .filter {
                            // With the preference on and a customer logged in, only journeys this
                            // customer travels on are kept. Otherwise this filter keeps every
                            // journey.
                            val loggedInCustomer = customer.value
                            if (loggedInCustomer != null && shouldShowOnlyMyJourneys) {
                                fetchedOrder.order.isCustomerTravelling(it.id, loggedInCustomer.customer())
                            } else {
                                true
                            }
                        }
                        .filter { isWithin2Days(it.detail.departureDate) }
                        .filter {
                            isJourneyValid(
                                showOnlyMyJourneys = shouldShowOnlyMyJourneys,
                                order = fetchedOrder.order,
                                journey = it,
                                customer = customer.value,
                            )
                        }
                        .map { observeSimpleJourney(fetchedOrder, it, true) }
                }
            }
            .switchMap { JourneyRepositoryImplNextJourneyClosure2(it) }
            .reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, Schedulers.computation())
            .map { JourneyRepositoryImplNextJourneyClosure3(it) }
            .distinctUntilChanged()
            .compose(ReplayingShare.instance())

    private fun isWithin2Days(departureDate: LocalDate): Boolean {
        // Same strict bound as getDepartsWithin2Days, but on a journey's departure date.
        val twoDaysFromNow = LocalDate.now().plusDays(2)
        return departureDate.isBefore(twoDaysFromNow)
    }

    override fun observeConnectingJourney(currentJourney: SimpleJourney): Observable<Optional<SimpleJourney>> {
        // The connection is searched from the last segment's arrival station, using the actual
        // arrival time rather than the scheduled one.
        val connectingLocationGid = currentJourney.lastSegment.arrival.location.id
        val arrivalTime = currentJourney.lastSegment.arrival.time.actual
        // 8 hours = 480 minutes and 4 hours = 240 minutes. Both are passed to the finder with the
        // station and arrival time.
        val eightHoursInMinutes = TimeUnit.MINUTES.convert(8, TimeUnit.HOURS)
        val fourHoursInMinutes = TimeUnit.MINUTES.convert(4, TimeUnit.HOURS)

        val connectingJourneyFinder = JourneyRepositoryImplObserveConnectingJourneyClosure(
            connectingLocationGid,
            arrivalTime,
            eightHoursInMinutes,
            fourHoursInMinutes,
        )
        // Re-runs the search on each journeysToShow emission, so a delay that changes the arrival
        // time does not update it. The time is captured once from the journey passed in.
        return journeysToShow.map { journeys -> connectingJourneyFinder(journeys) }
    }

    companion object {
        /**
         * 24 hours = 86,400,000 ms, how far ahead a journey may start and still be picked.
         */
        private val NEXT_JOURNEY_CUTOFF = TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS)
        /**
         * 60 minutes = 3,600,000 ms. This is both how long after ending a journey stays eligible
         * and how soon before starting it counts as newly started.
         */
        private val WELCOME_MESSAGE_DURATION = TimeUnit.MILLISECONDS.convert(60, TimeUnit.MINUTES)

        /**
         * The result depends on list order. The first eligible journey is kept unless a newly
         * started one comes before the second eligible journey, and the loop stops at that second
         * eligible journey. An empty list or no eligible journey gives an empty Optional.
         */
        fun findNextJourney(journeys: List<SimpleJourney>): Optional<SimpleJourney> {
            val now = DateUtils.currentTimeMillis()
            val brandNewCutoff = now - WELCOME_MESSAGE_DURATION
            val stillRelevantCutoff = now + NEXT_JOURNEY_CUTOFF

            var next: SimpleJourney? = null
            for (journey: SimpleJourney in journeys) {
                // Journeys not meant for travel mode are never picked, whatever their times.
                if (!journey.shouldHaveInTravelMode) {
                    continue
                }

                val start = journey.firstActiveTime.toEpochMilli()
                val end = journey.lastActiveTime.toEpochMilli()
                // With now at 10:00, a journey that ended at 09:00 is dropped, and so is one that
                // starts after 10:00 tomorrow. One that ended at 09:01 is still eligible.
                if (end <= brandNewCutoff || start > stillRelevantCutoff) {
                    continue
                }

                val startThresholdToConsiderNewlyStarted = now + WELCOME_MESSAGE_DURATION
                val endThresholdToConsiderNewlyStarted = now
                // With now at 10:00, a journey from 10:45 to 12:00 counts, and so does one from
                // 08:00 to 10:30. A journey starting at 11:30 does not count, and it stops the
                // search if another eligible journey was already found.
                val isNewlyStarted = start <= startThresholdToConsiderNewlyStarted && end > endThresholdToConsiderNewlyStarted

                when {
                    isNewlyStarted -> {
                        next = journey
                        break
                    }
                    next != null -> break
                    else -> next = journey
                }
            }
            // Optional.of is only reached with a non-null journey.
            return if (next == null) Optional.empty() else Optional.of(next)
        }
    }

    override fun observeJourneyBarcode(orderId: String, ticketNumber: String, segmentId: String): Observable<Optional<JourneyBarcode>> {
        // An order that is present may be reloaded before its barcode is looked up. A missing
        // order goes straight to an empty result.
        return orderRepository.observeOrder(orderId)
            .flatMapSingle { order ->
                when (val foundOrder = order.value) {
                    null -> Single.just(Optional.empty<FetchedOrder>())
                    else -> orderRepository.reloadOrderIfNeeded(foundOrder).map { JourneyRepositoryImplObserveJourneyBarcodeClosure1x1x1(it) }
                }
            }
            .switchMap { order ->
                when (val foundOrder = order.value) {
                    null -> Observable.just(Optional.empty<JourneyBarcode>())
                    else -> barcodesRepository.observeJourneyBarcode(foundOrder, ticketNumber, segmentId)
                }
            }
    }

    override fun getUsedJourneys() = usedJourneys

    /**
     * Eager val, built at construction, which is why journeysToShow is created here. asFlow
     * subscribes per collector, and ReplayingShare lets all collectors share one upstream.
     */
    private val usedJourneys: Flow<List<JourneyTicket>> =
        journeysToShow
            .map {
                // No local-traffic filter is applied here, so past local-traffic journeys appear
                // both here and in usedLocalTrafficTickets.
                it
                    .filter { it.isPast() }
                    .map(::asTicket)
            }
            .distinctUntilChanged()
            .asFlow()

    override fun getActiveJourneys() = activeJourneys

    private val activeJourneys: Flow<List<JourneyTicket>> =
        journeysToShow
            .map {
                // Upcoming non-local-traffic journeys. Together with localTrafficTickets, this
                // splits every non-past journey exactly once.
                it
                    .filter { !it.isPast() }
                    .filter { !it.isLocalTrafficTicket() }
                    .map(::asTicket)
            }
            .distinctUntilChanged()
            .asFlow()

    override fun getLocalTrafficTickets() = localTrafficTickets

    private val localTrafficTickets: Flow<List<LocalTrafficTicket>> =
        journeysToShow
            .map {
                // Upcoming journeys whose isLocalTrafficTicket is true, turned into local-traffic
                // tickets rather than JourneyTicket.
                it
                    .filter { !it.isPast() }
                    .filter { it.isLocalTrafficTicket() }
                    .map(::asLocalTrafficTicket)
            }
            .distinctUntilChanged()
            .asFlow()

    override fun getUsedLocalTrafficTickets() = usedLocalTrafficTickets

    private val usedLocalTrafficTickets: Flow<List<LocalTrafficTicket>> =
        journeysToShow
            .map {
                // Past local-traffic journeys. The same journeys are also in usedJourneys as
                // JourneyTicket.
                it
                    .filter { it.isPast() }
                    .filter { it.isLocalTrafficTicket() }
                    .map(::asLocalTrafficTicket)
            }
            .distinctUntilChanged()
            .asFlow()

    /**
     * The location is the departure station when its id is a local traffic zone, otherwise the
     * arrival station. Duration uses only the first segment's scheduled times and is 0 when there
     * are no segments. passenger is null when no ticket has a named consumer.
     */
    private fun asLocalTrafficTicket(journey: SimpleJourney) = LocalTrafficTicket(
        journeyId = journey.id,
        orderId = journey.orderId,
        location = when (LocalTrafficZoneHelper.isLocalTrafficZone(journey.departure.location.id)) {
            true -> journey.departure.location.asStation()
            false -> journey.arrival.location.asStation()
        },
        passenger = getTicketPassengers(journey).firstOrNull(),
        numberOfPassengers = journey.consumers.size,
        durationInMinutes = journey.segments.firstOrNull()?.let { it.departure.time.scheduled.minutesUntil(it.arrival.time.scheduled) } ?: 0L,
        departureDateTime = journey.departure.time.actual,
    )

    /**
     * Positional arguments. The identifier pairs orderId with journey id, and the orderId is also
     * passed on its own as the second argument.
     */
    private fun asTicket(journey: SimpleJourney): JourneyTicket {
        return JourneyTicket(
            JourneyIdentifier(journey.orderId, journey.id),
            journey.orderId,
            null,
            null,
            getTicketPassengers(journey),
            journey.asTicketJourney(),
            true,
            false,
            false,
            false,
            null,
        )
    }

    private fun SimpleJourney.asTicketJourney(): TrafficInfoAdjustedJourney {
        // first() and last() throw on an empty list, so this needs at least one segment.
        val firstSegment = segments.first()
        val lastSegment = segments.last()

        val departureStop = firstSegment.departure
        val arrivalStop = lastSegment.arrival

        // Computed once and passed to every segment, so all segments of one journey carry the same
        // producer.
        val producer = petraProducer()
        val segments = segments.map { segment -> asTicketSegment(segment, ticketTexts, producer) }

        return TrafficInfoAdjustedJourney(
            fromStation = departureStop.location.asStation(),
            toStation = arrivalStop.location.asStation(),
            departureDateTime = departureStop.time.actual,
            arrivalDateTime = arrivalStop.time.actual,
            segments = segments,
            isCoveredByResplus = isCoveredByResPlus,
            canPetraRebook = canRebook,
            mainActiveDisruption = null,
            flexibility = null,
            allowAllPassengersToChangeDepartureOverride = false,
            seatTokenId = "",
        )
    }

    private fun SimpleJourney.petraProducer() = when {
        // isOnlySj is checked first. A journey matching both flags is SJ_ONLY, and one matching
        // neither is UNKNOWN.
        isOnlySj -> Producer.SJ_ONLY
        isOneProducerNotSJ -> Producer.OTHER_ONLY
        else -> Producer.UNKNOWN
    }

    private fun getTicketPassengers(journey: SimpleJourney): List<TicketPassenger> {
        // Passengers come only from the first segment's tickets. Tickets without a consumer name
        // are dropped, and that filter is what keeps the name!! below from throwing.
        return journey.segments.first().tickets
            .filter { it.consumer.name != null }
            .map { ticket ->
                val type = when (ticket.consumer.consumerCategory.id) {
                        "VU" -> PassengerCategoryType.Adult
                        "ST", "SU" -> PassengerCategoryType.Student
                        "BA", "BO", "B6" -> PassengerCategoryType.ChildAndYouth
                        "PS", "PE" -> PassengerCategoryType.Senior
                        else -> PassengerCategoryType.Unknown(ticket.consumer.consumerCategory.id)
                    }
                // Every passenger gets the same fixed status and empty documents, and the category
                // is built from the mapped type. Unmapped ids keep their raw value inside Unknown.
                TicketPassenger(
                    ticket.consumer.name!!.first,
                    ticket.consumer.name.last,
                    type,
                    ticket.consumer.id,
                    TicketPassengerStatus.previewCanBeCancelled,
                    null,
                    emptyList<TicketDocument>(),
                    false,
                    null,
                    null,
                    false,
                    null,
                    PassengerCategory(type, null),
                )
            }
    }

    private fun ZonedDateTime.toJavaZonedDateTime(): java.time.ZonedDateTime {
        // Copies the local date-time fields and the zone id one by one from the threeten value
        // into java.time. java.time then resolves these local fields in that zone.
        return java.time.ZonedDateTime.of(
            year,
            monthValue,
            dayOfMonth,
            hour,
            minute,
            second,
            nano,
            ZoneId.of(zone.id),
        )
    }

    /**
     * Only id and name are carried over, and shortName is always null.
     */
    private fun SimpleKeyValue.asStation() = Station(
        id = id,
        name = name,
        shortName = null,
    )

    /**
     * Positional constructor call. A null transportId becomes "", a bus replacement remark on the
     * departure stop becomes TransportReplacement.Bus, and the service name comes from the first
     * ticket, so the segment needs at least one ticket. The two boolean flags record whether a
     * timetable key and a seatmap are present.
     */
    private fun asTicketSegment(
        simpleSegment: SimpleSegment,
        ticketTexts: List<SimpleTicketText>?,
        petraProducer: Producer,
    ) = TrafficInfoAdjustedSegment(
        simpleSegment.ticketsKey.asTicketSegmentIdentifier(),
        "not applicable",
        simpleSegment.departure.asTicketStop(),
        simpleSegment.arrival.asTicketStop(),
        simpleSegment.isCanceled,
        simpleSegment.serviceType(),
        simpleSegment.transportId ?: "",
        null,
        simpleSegment.travelMethod.id.travelMethodToTransportMethod(),
        simpleSegment.departure.busReplacementRemark?.let { TransportReplacement.Bus(listOf(it)) } ?: TransportReplacement.None,
        simpleSegment.trainTimetableKey != null,
        null,
        null,
        null,
        null,
        simpleSegment.tickets.first().service.name,
        simpleSegment.tickets.map { it.asTicketSeat() },
        emptyList<RequiredProduct>(),
        emptyList<TicketTravelPassDiscount>(),
        emptyList<AdditionalProduct>(),
        simpleSegment.getVehicle(),
        simpleSegment.isNightTrain(),
        simpleSegment.trainTimetableKey?.let {
            // Converted into the sjmg key with the departure station id, and the threeten date
            // rebuilt from its year, month and day.
            se.sj.android.sjmg.model.TrainTimetableKey(
                simpleSegment.departure.location.id,
                it.trainNumber,
                java.time.LocalDate.of(it.date.year, it.date.monthValue, it.date.dayOfMonth),
            )
        },
        petraProducer,
        simpleSegment.seatmapTrain != null,
    )

    private fun SimpleSegment.isNightTrain(): Boolean {
        // Only SJ_EURONIGHT is treated as a night train. Segments without transport information
        // are not.
        return when (transportInformation) {
            TransportInformation.SJ_EURONIGHT -> true
            else -> false
        }
    }

    /**
     * There is no else branch, so this expression must cover every TransportInformation value plus
     * null. A new value fails to compile until it is mapped here and in serviceType.
     */
    private fun SimpleSegment.getVehicle() = when (transportInformation) {
        TransportInformation.X40 -> Vehicle.X40
        TransportInformation.X12 -> Vehicle.Unknown
        TransportInformation.X2000 -> Vehicle.OriginalX2
        TransportInformation.SJ3000 -> Vehicle.X55
        TransportInformation.REGINA -> Vehicle.Unknown
        TransportInformation.MALARTAG_ER1 -> Vehicle.Unknown
        TransportInformation.INTER_CITY -> Vehicle.Loco
        TransportInformation.SJ_EURONIGHT -> Vehicle.Unknown
        TransportInformation.FERRY -> Vehicle.Unknown
        TransportInformation.TAXI -> Vehicle.Unknown
        TransportInformation.BUS -> Vehicle.Unknown
        TransportInformation.SUBWAY -> Vehicle.Unknown
        TransportInformation.TRAIN -> Vehicle.Unknown
        TransportInformation.TIB_X14 -> Vehicle.X14
        TransportInformation.TIB -> Vehicle.X51
        TransportInformation.UNKNOWN, null -> Vehicle.Unknown
    }

    private fun TicketsKey.asTicketSegmentIdentifier(): TicketSegmentIdentifier.Old {
        // The segment id is read through segmentIdOrFail, while the order, group and item ids are
        // copied directly.
        return TicketSegmentIdentifier.Old(
            orderId = orderId,
            serviceGroup = serviceGroupKey.groupId,
            item = serviceGroupKey.itemId,
            segment = serviceGroupKey.segmentIdOrFail(),
        )
    }

    private fun SimpleTicket.asTicketSeat(): TicketSeat {
        // A ticket without a placement gives a seat of null, and seat properties are always empty.
        return TicketSeat(
            passengerId = consumer.id,
            seat = placement?.let { Seat(it.seat, it.carriage) },
            seatProperties = emptyList(),
        )
    }

    private fun String.travelMethodToTransportMethod(): TransportMethod {
        // Single-letter travel method ids map to transport methods. "X" maps to Unknown silently,
        // while any other unmatched value is logged first.
        return when (this) {
            "J" -> TransportMethod.Train
            "B" -> TransportMethod.Bus
            "F" -> TransportMethod.Boat
            "T" -> TransportMethod.Taxi
            "U" -> TransportMethod.Metro
            "X" -> TransportMethod.Unknown
            else -> {
                Timber.e("Unknown transport method: $this")
                TransportMethod.Unknown
            }
        }
    }

    private fun SimpleSegment.serviceType(): ServiceType {
        // Checked in order: the producer id, then the product code, then the transport information
        // table. So a segment with producer "313" gets "XMALARTAG" even when its vehicle is X2000.
        val transportId = when {
            producer.id == "313" -> "XMALARTAG"
            productCode.id == "NT" -> "SJNIGHT"
            else -> when (transportInformation) {
                TransportInformation.X40 -> "SJREG"
                TransportInformation.SJ3000 -> "SJHIGH"
                TransportInformation.X12 -> ""
                TransportInformation.X2000 -> "SJHIGH"
                TransportInformation.REGINA -> ""
                TransportInformation.MALARTAG_ER1 -> "XMALARTAG"
                TransportInformation.INTER_CITY -> "SJIC"
                TransportInformation.SJ_EURONIGHT -> "SJNIGHT"
                TransportInformation.FERRY -> ""
                TransportInformation.TAXI -> ""
                TransportInformation.BUS -> ""
                TransportInformation.SUBWAY -> ""
                TransportInformation.TRAIN -> ""
                TransportInformation.TIB_X14 -> ""
                TransportInformation.TIB -> ""
                TransportInformation.UNKNOWN, null -> ""
            }
        }
        // For producer "074" the name is the producer name, a space and the product code name. All
        // other producers use the producer name alone, which is also reused for brand and
        // operator.
        return ServiceType(
            code = transportId,
            name = when {
                producer.id == "074" -> "${producer.name} ${productCode.name}"
                else -> producer.name
            },
            modality = null,
            brandCode = producer.id,
            brandName = producer.name,
            description = null,
            operatorName = producer.name,
            ricsCode = null,
        )
    }

    private fun SimpleStop.asTicketStop(): TrafficInfoAdjustedStop {
        // Times and tracks are copied with both scheduled and updated values. isCancelled is
        // always false at stop level, since cancellation is carried on the segment.
        return TrafficInfoAdjustedStop(
            time = TrafficInfoAdjustedTime(
                scheduledTime = this.time.scheduled,
                updatedTime = this.time.updated,
                isTimeMissing = this.isTimeMissing,
                isDelayed = this.time.isDelayed,
            ),
            track = TrafficInfoAdjustedTrack(
                scheduled = this.track.scheduled,
                updated = this.track.updated,
            ),
            station = this.location.asStation(),
            isCancelled = false,
        )
    }
}

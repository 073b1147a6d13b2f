/*
 * Keeps a local database of multiride tickets and year cards in step with the customer and orders
 * APIs, and exposes the stored data as shared RxJava streams and coroutine Flows. The multiride
 * tables hold tickets, barcodes, locations, options and ticket texts. A refresh fetches customer
 * details and order data and turns them into PersistableMultiride and PersistableYearCard values.
 * These are written in database transactions, then multirides past a 30-day cutoff and their
 * orphaned child rows are deleted. Read streams query the tables and rebuild Multiride objects in
 * memory through asMultirides. Barcode refreshes for one ticket share a cached Single kept in a
 * synchronized map, and some failures start a check for a cancelled order.
 */
package se.sj.android.repositories

import androidx.collection.ArrayMap
import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborException
import co.nstant.`in`.cbor.model.Array as CborArray
import co.nstant.`in`.cbor.model.ByteString as CborByteString
import co.nstant.`in`.cbor.model.Map as CborMap
import co.nstant.`in`.cbor.model.UnicodeString
import com.jakewharton.rx.ReplayingShare
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.observeTimeUnit
import com.melsanor.apputils.rxjava.util.flattenAsObservable
import com.melsanor.apputils.rxjava.util.rateLimit
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges
import com.melsanor.apputils.rxjava.util.unwrapOptional
import com.squareup.sqldelight.runtime.rx.asObservable
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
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
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.Instant
import java.time.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import se.sj.android.account.AccountManager
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.RouteLocation
import se.sj.android.api.objects.SJAPIDiscount
import se.sj.android.api.objects.SJAPIOrderOption
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.TicketBarcode
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.api.parameters.MultirideOrderItemsParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.OrdersApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.looksPersistable
import se.sj.android.extensions.observeOnIO
import se.sj.android.extensions.throttle
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TripCounter
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.DiscountZone
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToBTOptional
import se.sj.android.persistence.extensions.observeAsList
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.persistence.model.StoredMultirideBarcode
import se.sj.android.persistence.model.StoredMultirideLocation
import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.StoredTicketText
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.persistence.model.ranking
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.UsableDiscount
import se.sj.android.ticket.shared.repository.MovingoException
import se.sj.android.ticket.shared.repository.OldTravelPassRepository
import se.sj.android.ticket.shared.repository.TravelPass
import se.sj.android.ticket.shared.repository.TravelPassFetchParameters
import se.sj.android.ticket.util.MovingoUtils
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval
import timber.log.Timber

/**
 * Singleton repository that serves both DiscountsRepository and OldTravelPassRepository. The
 * account manager, customers repository and public key repository are wrapped in Lazy, so each is
 * created on its first get() call rather than when this class is built.
 */
@Singleton
class DiscountsRepositoryImpl @Inject constructor(
    private val accountManager: Lazy<AccountManager>,
    private val preferences: Preferences,
    private val ordersApiService: OrdersApiService,
    private val customerApiService: CustomerApiService,
    private val customersRepository: Lazy<CustomersRepository>,
    internal val publicKeyRepository: Lazy<PublicKeyRepository>,
    internal val orderDataRepository: OrderDataRepository,
    internal val database: Database,
    private val travelData: TravelData,
) : DiscountsRepository, OldTravelPassRepository {

    /**
     * Holds the Deferred started by refresh(). While it is set, later callers get the same job
     * instead of starting a second refresh. The job's finally block sets it back to null.
     */
    private var refreshOldTravelPassesJob: Deferred<Unit>? = null

    /**
     * Field-injected rather than passed to the constructor. It is read only in asMovingoException,
     * and reading it before injection throws, as lateinit requires.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Maps a ticket number to the cached activation Single built by refreshMultirideBarcode. It is
     * read and changed only inside synchronized(multirideActivations). An entry is removed once
     * its request ends, so a later call for that ticket starts a new request.
     */
    private val multirideActivations = ArrayMap<String, Single<ImmutableList<MultirideBarcode>>>()

    /**
     * Recomputes when the calendar day changes in the SJ time zone. Each day tick is mapped and
     * then switchMapped, so the stream for the previous day is dropped when a new day starts.
     * share() lets all subscribers use one upstream subscription.
     */
    override val usableDiscountCount: Observable<Long> by lazy {
        observeTimeUnit(TimeUnit.DAYS, AndroidSchedulers.mainThread(), DateUtils.getSJTimeZone())
            .map(DiscountsRepositoryImplUsableDiscountCountClosure2x1)
            .switchMap(DiscountsRepositoryImplUsableDiscountCountClosure2x2(this))
            .share()
            .ensureObserveOnMain()
    }

    /**
     * combineLatest emits only after both year cards and collapsed multirides have emitted at
     * least once. ReplayingShare gives a late subscriber the last map at once, and
     * distinctUntilChanged drops maps equal to the previous one.
     */
    override val usableDiscounts: Observable<ImmutableMap<String, UsableDiscount>> by lazy {
        Observable.combineLatest(
            validYearCards,
            collapsedMultirides,
            DiscountsRepositoryImplUsableDiscountsClosure2x1,
        )
            .compose(ReplayingShare.instance())
            .distinctUntilChanged()
            .ensureObserveOnMain()
    }

    /**
     * Starts false. reloadMultirides sets it to true when subscribed and back to false in
     * doFinally, whether the reload succeeds, fails or is disposed, so observers can tell when a
     * reload is running.
     */
    override val loadState: Subject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Queried again each time the login state changes; repeated equal states are dropped first.
     * switchMap drops the query made for the previous state. replay(1).refCount() shares one
     * upstream, replays the latest list to new subscribers, and disconnects when the last one
     * leaves.
     */
    override val validYearCards: Observable<ImmutableList<StoredYearCard>> by lazy {
        accountManager.get().observeLoggedInState()
            .distinctUntilChanged()
            .switchMap(DiscountsRepositoryImplValidYearCardsClosure2x1(this))
            .replay(1)
            .refCount()
            .ensureObserveOnMain()
    }

    /**
     * Emits whenever the valid year cards or the value mapped from the logged-in customer changes;
     * that customer value is deduplicated first. The combiner gets this repository along with both
     * values. Results are delivered through EnsureMainThreadScheduler.
     */
    override val preferredYearCard: Observable<Optional<StoredYearCard>> by lazy {
        Observable.combineLatest(
            validYearCards,
            accountManager.get().observeLoggedInCustomer()
                .map(DiscountsRepositoryImplPreferredYearCardClosure2x1)
                .distinctUntilChanged(),
            DiscountsRepositoryImplPreferredYearCardClosure2x2(this),
        )
            .observeOn(EnsureMainThreadScheduler)
    }

    /**
     * Every multiride read stream starts from this one. Stored rows are rate-limited to one
     * emission per second on the IO scheduler before they are converted to Multiride objects.
     * refCount(10, SECONDS) keeps the upstream connected for ten seconds after the last subscriber
     * leaves, so a quick resubscribe reuses the replayed list.
     */
    override val multirides: Observable<List<Multiride>> by lazy {
        database.storedMultirideQueries.selectAll()
            .observeAsList()
            .rateLimit(1, TimeUnit.SECONDS, Schedulers.io())
            .map(DiscountsRepositoryImplMultiridesClosure2x1(this))
            .replay(1)
            .refCount(10, TimeUnit.SECONDS)
    }

    /**
     * Filtered from the shared multirides list; it is replayed and shared like the source.
     */
    override val usedMultirides: Observable<List<Multiride>> by lazy {
        multirides
            .map(DiscountsRepositoryImplUsedMultiridesClosure2x1)
            .replay(1)
            .refCount()
    }

    /**
     * The same source as usedMultirides with a different filter closure. Both share one upstream
     * through multirides.
     */
    override val validMultirides: Observable<List<Multiride>> by lazy {
        multirides
            .map(DiscountsRepositoryImplValidMultiridesClosure2x1)
            .replay(1)
            .refCount()
    }

    /**
     * distinctUntilChanged stops an emission when a database change leaves the collapsed result
     * unchanged, so downstream streams such as usableDiscounts do not fire again.
     */
    override val collapsedMultirides: Observable<List<CollapsedMultiride>> by lazy {
        validMultirides
            .map(DiscountsRepositoryImplCollapsedMultiridesClosure2x1)
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    /**
     * Single.fromCallable reads Instant.now() on each subscription, not when the lazy value is
     * built, so each subscriber gets a fresh time. The work then continues on the IO scheduler.
     */
    override val refreshMultirideBarcodes: Completable by lazy {
        Single.fromCallable { Instant.now() }
            .observeOnIO()
            .flatMapCompletable(DiscountsRepositoryImplRefreshMultirideBarcodesClosure2x2(this))
    }

    /**
     * Emits the latest collapsed list again every minute, so the chosen current multiride follows
     * the clock even when the data does not change.
     */
    override val currentMultiride: Observable<Optional<CollapsedMultiride>> by lazy {
        collapsedMultirides
            .reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, AndroidSchedulers.mainThread())
            .map(DiscountsRepositoryImplCurrentMultirideClosure2x1)
    }

    /**
     * Each collector of the returned Flow subscribes to the shared validMultirides stream through
     * asFlow.
     */
    override fun getActiveMultirides(): Flow<List<TravelPass.Multiride>> = validMultirides
        .map(DiscountsRepositoryImplActiveMultiridesClosure)
        .asFlow()

    /**
     * Re-emits when either the logged-in customer or the valid year cards change, and only after
     * both have emitted once.
     */
    override fun getActiveYearCards(): Flow<List<TravelPass.YearCard>> =
        Observable.combineLatest(
            accountManager.get().observeLoggedInCustomer(),
            validYearCards,
            DiscountsRepositoryImplActiveYearCardsClosure2x1,
        )
            .asFlow()

    override fun getExpiredMultirides(): Flow<List<TravelPass.Multiride>> = usedMultirides
        .map(DiscountsRepositoryImplExpiredMultiridesClosure)
        .asFlow()

    /**
     * Reloads multirides and year cards. With no arguments, no order items are fetched and no
     * discounts are given, so only the order data derived from the stored rows is written again.
     * After a successful run, expired multirides and orphaned rows are deleted. loadState is
     * toggled around the whole run.
     */
    private fun reloadMultirides(
        optionalCustomerId: String? = null,
        discounts: Sequence<SJAPIDiscount> = emptySequence(),
    ): Completable {
        // The cutoff is 30 days before now. For example, on day 40 the cutoff is day 10, and both
        // the discount filter and the order-item mapping receive that instant.
        val oldestExpiration = oldestDiscountExpiration()
        // toList() runs the lazy sequence once. The result is used twice, by the reload closure
        // and by the year-card grouping, and iterating a Sequence twice would run the filter
        // twice.
        val validDiscounts = discounts.filter(DiscountsRepositoryImplReloadMultiridesValidDiscountsClosure(oldestExpiration)).toList()
        // Order items are fetched only when a customer id is given; otherwise an empty list takes
        // their place.
        val orderItemsSingle = optionalCustomerId?.let {
            customerApiService.getMultirideOrderItems(it, MultirideOrderItemsParameter.createDefault(), null)
                .map(DiscountsRepositoryImplReloadMultiridesOrderItemsSingleClosure1x1(oldestExpiration, it))
        } ?: Single.just(listOf())
        // firstOrError() takes one snapshot of the stored rows rather than staying subscribed to
        // table changes.
        val existingItemsSingle = database.storedMultirideQueries.selectAll()
            .observeAsList()
            .map(DiscountsRepositoryImplReloadMultiridesExistingItemsSingleClosure)
            .firstOrError()

        // The existing rows and the order items go to the first closure. Its result, with the
        // valid discounts, is expanded into order data items and collected into a list. That list
        // is then zipped with the first stations and consumer attributes values.
        return existingItemsSingle
            .flatMap(DiscountsRepositoryImplReloadMultiridesClosure(orderItemsSingle, this))
            .flatMapObservable(DiscountsRepositoryImplReloadMultiridesClosure2(validDiscounts, this))
            .toList()
            .flatMap { orderDataItems ->
                Single.zip(
                    travelData.stations.firstOrError(),
                    travelData.consumerAttributes.firstOrError(),
                    DiscountsRepositoryImplReloadMultiridesInvokeInlinedZipClosure3x1(orderDataItems),
                )
            }
            .flatMap { (stations, attributes, orderDataItems) ->
                val persistableMultirides = orderDataItems.flatMap { orderData ->
                    orderData.asPersistableMultirides(stations, attributes)
                        .map { it.copy(existing = findExisting(it.ticketNumber)) }
                }
                // Discounts sharing an instance are persisted as a year card only when all of them are year cards
                val persistableYearCards = validDiscounts.groupBy { it.getDiscountInstance() }
                    .map { it.value }
                    .filter { group -> group.all { it.isYearCard } }
                    .map { PersistableYearCard(it) }
                // Both writes run at once, each on the IO scheduler. andThen passes the order data
                // on only after both complete. An error in either write fails the whole reload, so
                // the timestamp below is not updated.
                Completable.mergeArray(
                    persistMultirides(persistableMultirides, true),
                    persistYearCards(persistableYearCards),
                )
                    .andThen(Single.just(orderDataItems))
            }
            .flattenAsObservable()
            .all(DiscountsRepositoryImplReloadMultiridesClosure5)
            .flatMapCompletable { success ->
                if (success) {
                    // This timestamp is read by refreshThrottled. It is written only when every
                    // order data item passes the check, so a partly failed reload keeps the
                    // previous value.
                    preferences.lastCustomerDataLoad = DateUtils.getClock().millis()
                }
                // Completes in both cases; an item that fails the check is not treated as an
                // error.
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loadState.onNext(true) }
            .doOnComplete { deleteOldMultirides() }
            .doFinally { loadState.onNext(false) }
    }

    /**
     * Returns null when no row has this ticket number. The result becomes the existing field, and
     * persist uses it to choose between insert and update.
     */
    private fun findExisting(ticketNumber: String): StoredMultiride? =
        database.storedMultirideQueries.selectMultiride(ticketNumber).executeAsOneOrNull()

    /**
     * A getter, so each access builds a new Completable from the customer id current at that
     * moment. When logged in, mergeArrayDelayError runs the customer save and the reload side by
     * side and reports any error only after both finish. When logged out, only the argument-free
     * reload runs.
     */
    override val refresh: Completable
        get() = accountManager.get().customerId?.let { customerId ->
            customerApiService.getDetails(null, customerId)
                .flatMapCompletable { details ->
                    Completable.mergeArrayDelayError(
                        customersRepository.get().persist(details),
                        reloadMultirides(customerId, details.getAllDiscounts()),
                    )
                }
        } ?: reloadMultirides()

    /**
     * Returns the job already in progress if there is one. Otherwise it builds a lazily started
     * job in its own IO scope, so cancelling the caller does not cancel the refresh.
     */
    override suspend fun refresh(): Deferred<Unit> {
        refreshOldTravelPassesJob?.let {
            return it
        }

        return CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) {
            try {
                // Suspends until the Completable finishes. An error from it is rethrown and comes
                // out of Deferred.await for every caller sharing the job.
                refresh.await()
            } finally {
                refreshOldTravelPassesJob = null
            }
        }.also {
            // The job is stored before it starts, so the finally block always clears this field
            // after the assignment and a completed Deferred is never left here.
            refreshOldTravelPassesJob = it
            it.start()
        }
    }

    /**
     * The last load time and the timeouts flag are passed as lambdas, so throttle reads them when
     * it runs, not when this Completable is built.
     */
    override fun refreshThrottled(interval: Long, timeUnit: TimeUnit): Completable = refresh
        .throttle(
            interval,
            timeUnit,
            { preferences.lastCustomerDataLoad },
            { preferences.isLoadTimeoutsEnabled },
        )

    /**
     * Reads one year card by its card number and emits an empty Optional when no row matches.
     * Emissions move to the main thread through EnsureMainThreadScheduler.
     */
    override fun observeYearCard(discountCardNumber: String): Observable<Optional<StoredYearCard>> =
        database.storedYearCardQueries.selectYearCard(discountCardNumber)
            .asObservable()
            .mapToBTOptional()
            .observeOn(EnsureMainThreadScheduler)

    /**
     * Looks up the discount by id in the latest usable discounts map; it emits each time that map
     * changes.
     */
    override fun observeDiscount(discountId: String): Observable<Optional<UsableDiscount>> =
        usableDiscounts.map(DiscountsRepositoryImplObserveDiscountClosure(discountId))

    /**
     * Each call builds a new stream that rebuilds every stored multiride and then picks one by
     * ticket number. replay/refCount shares work only among subscribers of the Observable this
     * call returns.
     */
    override fun observeMultiride(ticketNumber: String): Observable<Optional<Multiride>> = database.storedMultirideQueries
        .selectAll()
        .observeAsList()
        .map { it.asMultirides() }
        .map(DiscountsRepositoryImplObserveMultirideClosure2(ticketNumber))
        .replay(1)
        .refCount()
        .observeOn(EnsureMainThreadScheduler)

    /**
     * A card whose number equals preferred is returned at once. Otherwise the card with the lowest
     * ranking wins, and on a tie the earlier card stays because the test is strict. Example:
     * rankings [3, 1, 1] with no match return the second card. An empty list returns null.
     */
    internal fun pickPreferredYearCard(yearCards: List<StoredYearCard>, preferred: String?): StoredYearCard? {
        var card: StoredYearCard? = null
        for (yearCard in yearCards) {
            if (yearCard.discountCardNumber == preferred) {
                return yearCard
            }
            // Otherwise fall back to the card with the lowest ranking
            if (card == null || yearCard.ranking < card.ranking) {
                card = yearCard
            }
        }
        return card
    }

    /**
     * Expands each route restriction into locations lazily, removes duplicates by the key from the
     * second closure, then maps each one.
     */
    private fun SJAPIDiscount.routeLocations(): Sequence<RouteLocation> =
        routeRestrictions.asSequence()
            .flatMap(DiscountsRepositoryImplRouteLocationsClosure)
            .distinctBy(DiscountsRepositoryImplRouteLocationsClosure2)
            .map(DiscountsRepositoryImplRouteLocationsClosure3)

    /**
     * fromAction defers the work until subscription. All year cards are written in one transaction
     * on the IO scheduler.
     */
    private fun persistYearCards(persistableYearCards: List<PersistableYearCard>): Completable =
        Completable.fromAction {
            database.transaction(body = DiscountsRepositoryImplPersistYearCardsClosure1x1(this, persistableYearCards))
        }
            .subscribeOn(Schedulers.io())

    /**
     * deleteOld is passed into the transaction body. Only reloadMultirides passes true;
     * persistFromOrder and reloadMultirideIfNeeded use the default false.
     */
    private fun persistMultirides(persistableMultirides: List<PersistableMultiride>, deleteOld: Boolean = false): Completable =
        Completable.fromAction {
            database.transaction(
                body = DiscountsRepositoryImplPersistMultiridesClosure1x1(persistableMultirides, deleteOld, this),
            )
        }
            .subscribeOn(Schedulers.io())

    /**
     * Writes one multiride and its child rows. It is called from the transaction bodies. Each
     * route end is taken first from the multiride detail, then from the route restriction matching
     * both station ids, then from the existing row. If any of the four values is still missing, it
     * returns without writing anything.
     */
    internal fun PersistableMultiride.persist() {
        // Debug log of the ticket number and barcodes before anything is written.
        Timber.d("Anti-fraud: Persisting multiride ticketNumber=%s barcodes=%s: ", ticketNumber, ticketBarcodes.toString())
        // Only a restriction whose start and end both match this ticket's station ids counts.
        val routeRestriction = discount?.routeRestrictions?.firstOrNull {
            it.startLocation.id == fromStationId && it.endLocation.id == toStationId
        }
        val departureId = multiride?.detail?.departureLocation?.id
            ?: routeRestriction?.startLocation?.id
            ?: existing?.fromStationId
            ?: return
        val departureName = multiride?.detail?.departureLocation?.name
            ?: routeRestriction?.startLocation?.name
            ?: existing?.fromStationName
            ?: return
        val arrivalId = multiride?.detail?.arrivalLocation?.id
            ?: routeRestriction?.endLocation?.id
            ?: existing?.toStationId
            ?: return
        val arrivalName = multiride?.detail?.arrivalLocation?.name
            ?: routeRestriction?.endLocation?.name
            ?: existing?.toStationName
            ?: return
        // Locations come from the first element of the multiride order item, else from the
        // discount's route locations; if neither is present, the value is null.
        val locations = multirideItem?.elements?.first()?.routeLocations?.asSequence()
            ?: discount?.routeLocations()

        val multirideId: Long
        // A new row is inserted only when locations are known. Where the order item lacks a value,
        // the insert uses order, service, consumer or multiride with !!, so one of each pair must
        // be present or the call throws. Time values are converted from java.time to threeten
        // Instant with their seconds and nanos, so no precision is lost.
        if (existing == null) {
            if (locations == null) return
            database.storedMultirideQueries.insertMultiride(
                orderItem?.orderId ?: order!!.id,
                cartToken,
                order?.contactInformation?.phoneNumber,
                order?.contactInformation?.email,
                serviceType,
                orderItem?.service?.id ?: service!!.service.id,
                orderItem?.service?.name ?: service!!.service.name,
                discountCodeId,
                discountCodeName,
                orderItem?.consumerCategory?.id ?: consumer!!.consumerCategory.id,
                orderItem?.consumerCategory?.name ?: consumer!!.consumerCategory.name,
                orderItem?.consumerName?.first ?: consumer!!.personName?.first,
                orderItem?.consumerName?.last ?: consumer!!.personName?.last,
                ticketNumber,
                departureId,
                departureName,
                arrivalId,
                arrivalName,
                (orderItem?.startInstant ?: multiride!!.detail.validThrough.start).let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) },
                (orderItem?.endInstant ?: multiride!!.detail.validThrough.endInclusive).let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) },
                associatedCustomerId,
                remainingAmount,
                discountSecurity,
                lastUpdatedAt,
            )
            // Reads the id that the database assigned to the insert just above. It must run before
            // any other insert, because it returns the id of the most recent one.
            multirideId = database.storedMultirideQueries.getLastInsertedId().executeAsOne()
        } else {
            // Each column prefers new data and falls back to the stored value. Service fields try
            // the order item first, while consumer fields try consumer first. associatedCustomerId
            // and lastUpdatedAt are written as given, even when null. The discount security is not
            // touched here; setSecurityForDiscount changes it.
            database.storedMultirideQueries.updateMultiride(
                orderItem?.cartToken ?: existing.cartToken,
                order?.contactInformation?.phoneNumber ?: existing.contactPhoneNumber,
                order?.contactInformation?.email ?: existing.contactEmail,
                orderItem?.serviceType ?: service?.serviceType ?: existing.type,
                orderItem?.service?.id ?: service?.service?.id ?: existing.serviceId,
                orderItem?.service?.name ?: service?.service?.name ?: existing.serviceName,
                discountCodeId ?: existing.discountCodeId,
                discountCodeName ?: existing.discountCodeName,
                consumer?.consumerCategory?.id ?: orderItem?.consumerCategory?.id ?: existing.consumerCategoryId,
                consumer?.consumerCategory?.name ?: orderItem?.consumerCategory?.name ?: existing.consumerCategoryName,
                consumer?.personName?.first ?: orderItem?.consumerName?.first ?: existing.consumerFirstName,
                consumer?.personName?.last ?: orderItem?.consumerName?.last ?: existing.consumerLastName,
                departureId,
                departureName,
                arrivalId,
                arrivalName,
                (orderItem?.startInstant ?: multiride?.detail?.validThrough?.start)?.let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) } ?: existing.startTime,
                (orderItem?.endInstant ?: multiride?.detail?.validThrough?.endInclusive)?.let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) } ?: existing.lastValidTime,
                associatedCustomerId,
                remainingAmount ?: existing.remainingAmount,
                lastUpdatedAt,
                existing._id,
            )
            multirideId = existing._id
        }

        // An id of -1 stops here, before any child rows are written.
        if (multirideId == -1L) return

        // When locations are known they replace all stored locations for this multiride. A missing
        // name is stored as an empty string.
        if (locations != null) {
            database.storedMultirideLocationQueries.deleteForMultiride(multirideId)
            locations.forEach { routeLocation ->
                database.storedMultirideLocationQueries.insertLocation(
                    multirideId,
                    routeLocation.location.id,
                    routeLocation.location.name.orEmpty(),
                    routeLocation.type,
                )
            }
        }

        // Ticket texts are keyed by order id. Without an order id or without texts, the stored
        // texts are left as they are.
        val orderId = order?.id ?: existing?.orderId
        val texts = ticketTexts
        if (orderId != null && texts != null) {
            // Deletes every text stored for the order, then inserts this ticket's texts, stamped
            // with lastUpdatedAt or the current time.
            database.transaction {
                database.storedTicketTextQueries.deleteByOrderId(orderId)
                texts.forEach { text ->
                    database.storedTicketTextQueries.insert(
                        orderId,
                        ticketNumber,
                        null,
                        text,
                        null,
                        lastUpdatedAt ?: Instant.now(),
                    )
                }
            }
        }

        // Barcodes are written only when present. Their end time comes from the order item, then
        // the multiride detail, then the existing row. The !! means existing must be set when both
        // of the first two are missing.
        ticketBarcodes?.barcodes?.asSequence()
            ?.flatMap(DiscountsRepositoryImplPersistInlinedFlatMapIterableClosure())
            ?.let { barcodes ->
                Timber.d("Anti-fraud: As part of persist, will persist multiride barcodes")
                val end = (orderItem?.endInstant
                    ?: multiride?.detail?.validThrough?.endInclusive)?.let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) }
                    ?: existing!!.lastValidTime
                persistMultirideBarcodes(multirideId, barcodes, end)
            }

        // When options are present, all stored options for this multiride are replaced with those
        // that pass the filter. Each kept option must have a producerId, or !! throws.
        options?.let { orderOptions ->
            database.storedMultirideOptionQueries.deleteForMultiride(multirideId)
            orderOptions.filter(DiscountsRepositoryImplPersistClosure5x1)
                .forEach { option ->
                    val externalTicketNumbers = getExternalTicketNumbers(option, multiride)
                    database.storedMultirideOptionQueries.insertOption(
                        multirideId,
                        option.producerId!!,
                        option.component.id,
                        option.component.category,
                        option.component.name,
                        option.variant.id,
                        option.variant.optionId,
                        option.variant.name,
                        option.location?.id,
                        option.location?.shortName,
                        option.location?.name,
                        option.location?.longName,
                        externalTicketNumbers,
                    )
                }
        }
    }

    /**
     * The multiride's detail items are used only when the option's component id contains "122";
     * otherwise, or when there are no items, the option's own external ticket numbers are used.
     * When items exist but none carry numbers, the result is an empty list, not the fallback,
     * because ?: only replaces null.
     */
    private fun getExternalTicketNumbers(
        option: SJAPIOrderOption.Value,
        multiride: SJAPIServiceGroup.Multiride?,
    ): ImmutableList<String>? {
        val items: ImmutableList<SJAPIServiceGroup.Multiride.Detail.Item>? =
            multiride?.detail?.items.takeIf { option.component.id.contains("122") }
        return items?.flatMap { it.elements }
            ?.mapNotNull { it.externalTicketNumbers }
            ?.flatten()
            ?.toImmutableList()
            ?: option.externalTicketNumbers
    }

    /**
     * Parent rows are deleted first, so the orphan cleanup in the same call also removes the child
     * rows they leave behind.
     */
    private fun deleteOldMultirides() {
        database.storedMultirideQueries.deleteOldMultirides(oldestDiscountExpiration())
        deleteOrphanedMultirideData()
    }

    /**
     * Current time from the DateUtils clock, minus 30 days. Both the reload filters and old-row
     * deletion use this cutoff.
     */
    private fun oldestDiscountExpiration(): Instant = Instant.ofEpochMilli(DateUtils.getClock().millis()).minus(30, ChronoUnit.DAYS)

    /**
     * Runs one orphan-delete query per child table, outside any transaction.
     */
    internal fun deleteOrphanedMultirideData() {
        database.storedMultirideOptionQueries.delete_orphaned()
        database.storedMultirideLocationQueries.delete_orphaned()
        database.storedMultirideBarcodeQueries.delete_orphaned()
        database.storedTicketTextQueries.deleteOrphaned()
    }

    /**
     * Picks the collapsed multiride matching ticketId from each emitted list.
     */
    override fun observeCollapsedMultiride(ticketId: String): Observable<Optional<CollapsedMultiride>> =
        collapsedMultirides.map(DiscountsRepositoryImplObserveCollapsedMultirideClosure(ticketId))

    /**
     * Fetches full order data for the order, maps it to persistable multirides and writes them
     * without deleting any other rows.
     */
    override fun persistFromOrder(fetchedOrder: FetchedOrder): Completable =
        orderDataRepository.fetch(fetchedOrder.asOrderData())
            .map(DiscountsRepositoryImplPersistFromOrderClosure)
            .flatMapCompletable { persistMultirides(it) }

    /**
     * The closure runs in one transaction on the IO scheduler, and only when the Completable is
     * subscribed.
     */
    override fun removeMultiride(ticketNumber: String): Completable {
        return Completable.fromCallable {
            database.transaction(body = DiscountsRepositoryImplRemoveMultirideClosure1x1(this, ticketNumber))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Same as the one-argument form, but the customer id, which may be null, is also passed to the
     * transaction body.
     */
    override fun removeMultiride(ticketNumber: String, customerId: String?): Completable {
        return Completable.fromCallable {
            database.transaction(body = DiscountsRepositoryImplRemoveMultirideClosure2x1(this, ticketNumber, customerId))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Only a multiride that has never been updated (lastUpdatedAt null) is fetched again. It is
     * stored again and then read back from the database, so the result matches the stored row. Any
     * other multiride is returned as it is.
     */
    private fun reloadMultirideIfNeeded(multiride: Multiride): Observable<Optional<Multiride>> {
        return if (multiride.lastUpdatedAt == null) {
            orderDataRepository.fetch(multiride.asOrderData())
                .flatMap {
                    // When the barcode result is not a success, the cancellation check runs first
                    // and the fetch then fails with the barcode error.
                    if (!it.ticketBarcodes.isSuccess()) {
                        // A fallback exception makes sure an error is still raised when the failed
                        // result carries none.
                        val exception = it.ticketBarcodes?.exceptionOrNull()
                            ?: IllegalStateException("Ticket barcodes does not exists and is missing an error.")

                        checkIfMultirideCancelled(
                            exception,
                            it.cartToken,
                            multiride.ticketNumber,
                            multiride.storeMultirideId,
                        )
                            .andThen(Observable.error<OrderData>(exception))
                    } else {
                        Observable.just(it)
                    }
                }
                .map { orderData ->
                    orderData.asPersistableMultirides()
                        .map { it.copy(existing = findExisting(it.ticketNumber)) }
                }
                .flatMap { persistable ->
                    persistMultirides(
                        persistable.filter { it.ticketNumber == multiride.ticketNumber },
                    )
                        .andThen(observeMultiride(multiride.ticketNumber))
                }
        } else {
            Observable.just(Optional(multiride))
        }
    }

    /**
     * Returns an empty Maybe when the ticket is not stored. Barcodes are refreshed only for SJ
     * More or Movingo multirides; any other type is returned unchanged.
     */
    override fun refreshMultirideBarcode(
        ticketNumber: String,
        refreshPublicKey: Boolean,
        allowedToSwitchMobileDevice: Boolean,
    ): Maybe<Multiride> {
        return observeMultiride(ticketNumber)
            .firstOrError()
            .unwrapOptional()
            .flatMap { reloadMultirideIfNeeded(it).firstOrError().unwrapOptional() }
            .flatMapSingleElement { multiride ->
                if (multiride.isSjMore() || multiride.isMovingo()) {
                    // The barcode expiry fallback is the end of the validity period, converted to
                    // a threeten Instant.
                    refreshMultirideBarcode(
                        multiride.storeMultirideId,
                        multiride.cartToken,
                        multiride.ticketNumber,
                        multiride.orderId,
                        multiride.validityPeriod.endInclusive.let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) },
                        refreshPublicKey,
                        allowedToSwitchMobileDevice,
                    )
                        .map(DiscountsRepositoryImplRefreshMultirideBarcodeClosure2x1(multiride))
                } else {
                    Single.just(multiride)
                }
            }
    }

    /**
     * Bridges the Maybe from refreshMultirideBarcode into a suspend call. The success consumer and
     * the error consumer each get the continuation; the error consumer also gets this repository
     * and the card number.
     */
    override suspend fun activateTravelPass(cardNumber: String, shouldSwitchDevice: Boolean): Result<TravelPass> {
        return suspendCancellableCoroutine { continuation ->
            refreshMultirideBarcode(cardNumber, true, shouldSwitchDevice).subscribe(
                DiscountsRepositoryImplSamIoReactivexFunctionsConsumerClosure0(
                    DiscountsRepositoryImplActivateTravelPassClosure2x1(continuation),
                ),
                DiscountsRepositoryImplSamIoReactivexFunctionsConsumerClosure0(
                    DiscountsRepositoryImplActivateTravelPassClosure2x2(continuation, this, cardNumber),
                ),
            )
        }
    }

    /**
     * For error code "55389", the unlock time is parsed from the first error's reason. If it lies
     * in the future, the result is ActivationLocked with the hours and minutes left. If it was
     * parsed but is not in the future, the result is ActivationInUse with the configured hours. If
     * it could not be parsed, the result is ActivationLocked(null). Any other throwable is cast to
     * MovingoException, and the cast throws if it is not one.
     */
    internal fun Throwable.asMovingoException(cardNumber: String): MovingoException {
        return if (ErrorUtils.hasErrorCode(this, "55389")) {
            // With a matching code, the error must be an ApiException or the cast throws.
            val time = MovingoUtils.tryParseMovingoUnlockDateTime((this as ApiException).firstError?.reason)
            val now = LocalDateTime.now()
            val rawQuarantineInfo: Pair<Long, Long>? = time?.takeIf { it.isAfter(now) }
                ?.let {
                    // Minutes are the remainder after whole hours. For example, an unlock 155
                    // minutes away gives 2 hours and 155 - 120 = 35 minutes.
                    val hours = ChronoUnit.HOURS.between(now, it)
                    val minutes = ChronoUnit.MINUTES.between(now, it) - hours * 60
                    hours to minutes
                }
            if (time != null && rawQuarantineInfo == null) {
                MovingoException.ActivationInUse(cardNumber, remoteConfig.movingoQuarantineInfoIntervalHours.toInt())
            } else {
                MovingoException.ActivationLocked(rawQuarantineInfo)
            }
        } else {
            this as MovingoException
        }
    }

    /**
     * Keeps only multirides with no associated customer that have a discount security, and pairs
     * each ticket number with that security. The closure supplies a fallback if the stream
     * completes without a value.
     */
    override suspend fun getImportedTravelPassFetchParameters(): List<TravelPassFetchParameters> =
        multirides.awaitFirstOrElse(DiscountsRepositoryImplGetImportedTravelPassFetchParametersClosure2)
            .filter { it.associatedCustomerId == null }
            .mapNotNull { multiride ->
                multiride.discountSecurity?.let {
                    TravelPassFetchParameters(
                        multiride.ticketNumber,
                        it,
                    )
                }
            }

    /**
     * Looks up a single row by booking number through selectMultiride. It still goes through
     * asMultirides, which reads every child table, and returns null when no row matches.
     */
    override fun getMultiRideByBookingNumber(bookingNumber: String): TravelPass.Multiride? =
        listOfNotNull(
            database.storedMultirideQueries
                .selectMultiride(bookingNumber)
                .executeAsOneOrNull(),
        )
            .asMultirides()
            .map { it.asTravelPass() }
            .firstOrNull()

    /**
     * Refreshes the barcodes for one ticket and shares the request. In order, it fetches new
     * barcodes, stores them, converts them and runs the success hook. On error it clears barcodes
     * for some errors and checks for a cancellation. cache() makes every subscriber of the stored
     * Single share one upstream result.
     */
    fun refreshMultirideBarcode(
        multirideId: Long,
        cartToken: String,
        ticketNumber: String,
        orderId: String,
        multirideExpiration: Instant,
        refreshPublicKey: Boolean,
        allowedToSwitchMobileDevice: Boolean,
    ): Single<ImmutableList<MultirideBarcode>> = synchronized(multirideActivations) {
        // Concurrent requests for the same ticket share one cached activation
        multirideActivations.getOrPut(ticketNumber) {
            // Builds OrderData from just the order id and cart token, and asks for this single
            // ticket's barcodes.
            orderDataRepository.updateTicketBarcodes(
                OrderData(orderId, cartToken, null, null),
                allowedToSwitchMobileDevice,
                listOf(ticketNumber),
            ).observeOnIO()
                .map(DiscountsRepositoryImplRefreshMultirideBarcodeClosure3x1x1)
                .map { ticketCode ->
                    Timber.d("Anti-fraud: Calling to persist multiride barcodes")
                    // Replaces the stored barcodes in one transaction and returns the decoded info
                    // for each.
                    val barcodeInfos = persistMultirideBarcodes(
                        multirideId,
                        ticketCode.barcodes.asSequence()
                            .flatMap(DiscountsRepositoryImplRefreshMultirideBarcodeInvokeInlinedFlatMapIterableClosure3x1x2x1()),
                        multirideExpiration,
                    )
                    // Entries whose info cannot become a MultirideBarcode are skipped, so the list
                    // may be shorter than barcodeInfos.
                    val builder = ImmutableList.builder<MultirideBarcode>(barcodeInfos.size)
                    for (info in barcodeInfos) {
                        info.asMultirideBarcode()?.let { builder.add(it) }
                    }
                    builder.build()
                }
                .doOnSuccess(DiscountsRepositoryImplRefreshMultirideBarcodeClosure3x1x3(refreshPublicKey, this))
                .doOnError {
                    // For these two error codes, an empty sequence is written, which removes every
                    // stored barcode for the multiride.
                    if (ErrorUtils.hasErrorCode(it, "LOCKING_WRONG_MOBILE_DEVICE_ID") || ErrorUtils.hasErrorCode(it, "55389")) {
                        // Delete any old barcodes
                        persistMultirideBarcodes(multirideId, emptySequence(), multirideExpiration)
                    }
                }
                .onErrorResumeNext { error ->
                    checkIfMultirideCancelled(error, cartToken, ticketNumber, multirideId)
                        .andThen(Single.error<ImmutableList<MultirideBarcode>>(error))
                }
                .doFinally {
                    // doFinally sits above cache(), so it runs once when the shared request ends.
                    // Anyone already holding the Single still gets the cached result, while new
                    // calls start fresh.
                    synchronized(multirideActivations) {
                        multirideActivations.remove(ticketNumber)
                    }
                }
                .cache()
        }
    }

    /**
     * Only an ORDER_ITEMS_NOT_FOUND error starts a check; any other error completes at once.
     * Errors from the check itself are turned into completion. If the filtered order result is
     * present, the multiride is deleted and MultirideWasCancelledException becomes the error.
     * Callers that chain andThen(error) then see that exception instead of the original one.
     */
    private fun checkIfMultirideCancelled(
        error: Throwable,
        cartToken: String,
        ticketNumber: String,
        multirideId: Long,
    ): Completable {
        if (!ErrorUtils.hasErrorCode(error, "ORDER_ITEMS_NOT_FOUND")) {
            return Completable.complete()
        }
        return ordersApiService.getOrder(cartToken)
            .map(DiscountsRepositoryImplCheckIfMultirideCancelledClosure(ticketNumber))
            .doOnError(DiscountsRepositoryImplCheckIfMultirideCancelledClosure2)
            .filter(DiscountsRepositoryImplCheckIfMultirideCancelledClosure3)
            .onErrorComplete()
            .observeOnIO()
            .doOnSuccess {
                // The deletion runs in a transaction before the exception is thrown, so the row is
                // gone even though the stream fails.
                database.transaction(body = DiscountsRepositoryImplCheckIfMultirideCancelledClosure4x1(this, multirideId))
                throw MultirideWasCancelledException()
            }
            .ignoreElement()
    }

    /**
     * Deletes and rewrites all barcodes for the multiride in one transaction and returns what was
     * written. An empty sequence leaves no barcodes and returns an empty list.
     */
    private fun persistMultirideBarcodes(
        multirideId: Long,
        barcodes: Sequence<TicketBarcode.Barcode>,
        multirideExpiration: Instant,
    ): List<BarcodeInfo> {
        var returnValue: List<BarcodeInfo>? = null
        database.transaction {
            database.storedMultirideBarcodeQueries.deleteForMultiride(multirideId)
            val barcodeInfos = barcodes
                .map(DiscountsRepositoryImplPersistMultirideBarcodesClosure1x1(multirideExpiration))
                .toList()
            for (barcode in barcodeInfos) {
                database.storedMultirideBarcodeQueries.insertBarcode(
                    multirideId,
                    barcode.issuerPayload,
                    barcode.symbology,
                    barcode.producers,
                    barcode.expiration,
                    barcode.encoding.encodingName,
                    barcode.participants,
                )
            }
            returnValue = barcodeInfos
        }
        // returnValue is set at the end of the transaction body, so !! depends on that body having
        // run to completion.
        return returnValue!!
    }

    /**
     * Sets the last load time to 0 so that a throttle reading it treats the data as old, then
     * starts a refresh whose errors go to the closure.
     */
    override fun invalidateCustomerData() {
        preferences.lastCustomerDataLoad = 0L
        refresh
            .subscribe(emptyAction(), DiscountsRepositoryImplInvalidateCustomerDataInlinedFireAndForgetClosure<Any>())
    }

    /**
     * Fire-and-forget update on the IO scheduler. The security, which may be null, is set on the
     * row with this ticket number.
     */
    override fun setSecurityForDiscount(ticketNumber: String, discountSecurity: String?) {
        Completable.fromCallable { database.storedMultirideQueries.updateDiscountSecurity(discountSecurity, ticketNumber) }
            .subscribeOn(Schedulers.io())
            .subscribe(emptyAction(), DiscountsRepositoryImplSetSecurityForDiscountInlinedFireAndForgetClosure())
    }

    /**
     * Ticket texts are grouped by order id and all other child rows by multiride id. An empty list
     * still runs all four table queries.
     */
    internal fun List<StoredMultiride>.asMultirides(): List<Multiride> {
        // All child rows are read with one query per table and associated with their multirides in memory.
        val barcodes: Map<Long, List<StoredMultirideBarcode>> = database.storedMultirideBarcodeQueries.selectAll().executeAsList().groupBy { it.multirideId }
        val locations: Map<Long, List<StoredMultirideLocation>> = database.storedMultirideLocationQueries.selectAll().executeAsList().groupBy { it.multirideId }
        val options: Map<Long, List<StoredMultirideOption>> = database.storedMultirideOptionQueries.selectAll().executeAsList().groupBy { it.multirideId }
        val ticketTexts: Map<String, List<StoredTicketText>> = database.storedTicketTextQueries.selectAll().executeAsList().groupBy { it.orderId }
        return map { Multiride.create(it, barcodes, locations, options, ticketTexts) }.toImmutableList()
    }
}

/**
 * holderName is a pair only when both first and last names exist; otherwise it is ("", ""). route
 * is null for an all-routes ticket. A trip counter is made only when remainingAmount exists. Its
 * first argument is remainingAmount > 5000, so 6000 gives true and 5000 gives false.
 */
internal fun Multiride.asTravelPass(): TravelPass.Multiride = TravelPass.Multiride(
    id = mergeKey,
    storeMultirideId = storeMultirideId,
    orderId = orderId,
    passengerCategory = consumerCategory.name,
    hasBarcode = type.hasBarcode,
    isActivated = isActivated(),
    type = type.asMultirideType(),
    isMovingo = type == MultirideType.MOVINGO,
    serviceId = service.id,
    producerIds = zones.map(DiscountZone::producerId).toSet(),
    locations = locations.map { it.id to it.name },
    cardName = service.name,
    cardNumber = ticketNumber,
    cardImage = type.getCardImage(),
    holderName = consumerName.run { first?.let { f -> last?.let { l -> f to l } } ?: ("" to "") },
    validityPeriod = validityPeriod.asValidity(),
    route = if (isAllRoutes()) null else fromStation.asStation() to toStation.asStation(),
    tripCounter = remainingAmount?.let { remainingAmount ->
        TripCounter(remainingAmount > 5000, null, null, remainingAmount)
    },
)

/**
 * MultirideType values not listed here map to UNKNOWN through the else branch.
 */
private fun MultirideType.asMultirideType(): TravelPass.Multiride.MultirideType = when (this) {
    MultirideType.MONTH_CARD -> TravelPass.Multiride.MultirideType.MONTH_CARD
    MultirideType.BUNDLE -> TravelPass.Multiride.MultirideType.BUNDLE
    MultirideType.CALL_OFF -> TravelPass.Multiride.MultirideType.CALL_OFF
    MultirideType.ONE_DAY -> TravelPass.Multiride.MultirideType.ONE_DAY
    MultirideType.MOVINGO -> TravelPass.Multiride.MultirideType.MOVINGO
    else -> TravelPass.Multiride.MultirideType.UNKNOWN
}

/**
 * The passenger category comes from the first consumer category restriction, or null if there is
 * none. The validity is the period that contains today, or null.
 */
internal fun StoredYearCard.asTravelPass(holderName: Pair<String, String>): TravelPass.YearCard =
    TravelPass.YearCard(
        passengerCategory = consumerCategoryRestrictions.firstOrNull()?.name,
        cardName = discountCodeName,
        cardNumber = discountCardNumber,
        cardImage = getCardImage(),
        holderName = holderName,
        validityPeriod = getCurrentValidityPeriod(),
    )

/**
 * Chooses the card image from the discount code id. Ids not listed give an Unknown image carrying
 * a fixed string.
 */
private fun StoredYearCard.getCardImage(): TravelPassCardImage {
    return when (discountCodeId) {
        "AKA",
        "AKH",
        "AKJ",
        "AKP",
        -> TravelPassCardImage.SjSilver

        "AKF",
        "AKG",
        -> TravelPassCardImage.SjGold

        "PER",
        "R6R",
        "RE6",
        "PRE",
        "RE9",
        "REK",
        -> TravelPassCardImage.SjGreen

        else -> TravelPassCardImage.Unknown("UNKOWN")
    }
}

/**
 * Returns the first validity period that contains today's date in the system default zone, or null
 * when none does.
 */
fun StoredYearCard.getCurrentValidityPeriod(): Pair<OffsetDateTime, OffsetDateTime>? {
    return validityPeriods.find { it.contains(LocalDate.now()) }
        ?.asValidity()
}

/**
 * Exhaustive over MultirideType. Adding a new value breaks this when until the value is handled
 * here.
 */
private fun MultirideType.getCardImage(): TravelPassCardImage = when (this) {
    MultirideType.MONTH_CARD,
    MultirideType.BUNDLE,
    MultirideType.CALL_OFF,
    MultirideType.ONE_DAY,
    -> TravelPassCardImage.SjGreen

    MultirideType.MOVINGO -> TravelPassCardImage.Movingo
    MultirideType.UNKNOWN -> TravelPassCardImage.Unknown("UNKNOWN")
}

/**
 * Reads both interval ends in the CET zone and returns them as OffsetDateTime values with CET's
 * offset at each moment.
 */
private fun Interval.asValidity() =
    ZonedDateTime.of(java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(startMillis), ZoneId.of("CET")), ZoneId.of("CET")).toOffsetDateTime() to
        ZonedDateTime.of(java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(endMillisInclusive), ZoneId.of("CET")), ZoneId.of("CET")).toOffsetDateTime()

private fun SimpleKeyValue.asStation(): Station = Station(
    id = id,
    name = name,
    shortName = null,
)

/**
 * Builds stored barcode info. The encoding and participants come from the barcode data, and the
 * expiry starts as the multiride's end. A RAW barcode keeps that end. A CBOR barcode reads its own
 * expiry, and if CBOR decoding fails the expiry becomes now plus 24 hours.
 */
internal fun TicketBarcode.Barcode.getBarcodeInfo(
    multirideExpiration: org.threeten.bp.Instant,
): BarcodeInfo {
    val encoding = BarcodeEncodingFinder.getEncoding(barcodeData)
    val participants = BarcodeEncodingFinder.getParticipants(barcodeData)
    var expires = multirideExpiration

    when (encoding) {
        BarcodeEncoding.RAW -> {}
        // A CBOR barcode carries its own expiry in the "exp" field of the signed payload's header
        BarcodeEncoding.CBOR -> try {
            // Path through the payload: top-level map, key "p", a byte string decoded again, the
            // first array element as bytes, another decode, a map, then the "exp" text. Only
            // CborException is caught, so a wrong type at any step throws ClassCastException to
            // the caller.
            expires = CborDecoder.decode(barcodeData.toByteArray())
                .firstOrNull()
                .let { it as CborMap }
                .get(UnicodeString("p"))
                .let { it as CborByteString }
                .let { CborDecoder.decode(it.bytes) }
                .first()
                .let { it as CborArray }
                .let { it.dataItems.first() as CborByteString }
                .let { CborDecoder.decode(it.bytes) }
                .first()
                .let { it as CborMap }
                .let {
                    val exp = it.get(UnicodeString("exp"))
                        .let { it as UnicodeString }
                        .string
                    // Parses the expiry text with the signer's timestamp formatter into a threeten
                    // Instant.
                    MtbBarcodeSigner.TIMESTAMP_FORMATTER.parse(exp, org.threeten.bp.Instant.FROM)
                }
            Timber.d("Anti-fraud: The ticket which expires %s has a barcode that expires %s", multirideExpiration, expires)
        } catch (e: CborException) {
            // In debug builds the decoding error is thrown again; otherwise the 24-hour fallback
            // below is used.
            CommonErrorUtils.throwIfDebug(e)
            expires = org.threeten.bp.Instant.ofEpochMilli(DateUtils.currentTimeMillis()).plus(24, ChronoUnit.HOURS)
        }
    }

    return BarcodeInfo(
        issuerPayload = barcodeData,
        symbology = barcodeSymbology,
        expiration = expires,
        encoding = encoding,
        participants = participants,
        producers = segmentProducers.toImmutableList(),
    )
}

/**
 * Builds one persistable multiride for each multiride service. If the order is missing or failed,
 * the result is empty. The order item, properties, ticket texts, discount and barcodes are each
 * matched by ticket number or service group key. Services that fail looksPersistable are dropped.
 * A missing remaining or total amount becomes 0.
 */
internal fun OrderData.asPersistableMultirides(
    stations: Stations? = null,
    consumerAttributes: ConsumerAttributes? = null,
): List<PersistableMultiride> {
    val order = order?.getOrNull() ?: return emptyList()

    val ticketBarcodes = ticketBarcodes?.getOrNull()
    val multirideProperties = multirideProperties?.getOrNull()

    return multirideServices.mapNotNull { service ->
        val ticketNumber = service.ticketNumber
        val orderItem = orderItems?.asSequence()
            ?.filterIsInstance<MultirideOrderItem>()
            ?.firstOrNull { it.multiRideInformation.ticketNumber == ticketNumber }
        val multirideProperty = multirideProperties?.firstOrNull { it.ticketNumber == ticketNumber }
        val zoneTicketText = ticketTexts?.getOrNull()
            ?.elements()
            ?.asSequence()
            ?.filter { it.ticketNumber() == ticketNumber }
            ?.flatMap { it.ticketText().asList() }
            ?.toImmutableList()
        val discount = discounts?.firstOrNull { it.ticketNumber == ticketNumber }
        // Station ids are found by matching the order item's location names against the stations;
        // they stay null when stations are not given, as in reloadMultirideIfNeeded.
        val startLocationNullable = orderItem?.startLocationName?.let { stations?.findLocationByName(it) }?.sjApiId()
        val endLocationNullable = orderItem?.endLocationName?.let { stations?.findLocationByName(it) }?.sjApiId()
        val serviceBarcodes = ticketBarcodes?.let { barcodes ->
            TicketBarcodes(
                barcodes.barcodes
                    .filter { it.serviceGroupItemKey == service.serviceGroupItemKey }
                    .toImmutableList(),
            )
        }

        // The name is taken from consumer attributes through the property's discount id, then from
        // the discount's code. The id uses the property first, then the discount.
        val discountName = multirideProperty?.discountId?.let { consumerAttributes?.discountAttributes?.get(it)?.discountCode?.name }
            ?: discount?.discountCode?.name
        val discountId = multirideProperty?.discountId ?: discount?.discountCode?.id
        if (order.looksPersistable(ticketNumber, discount)) {
            PersistableMultiride(
                ticketNumber,
                cartToken,
                lastUpdatedAt,
                customerId,
                null,
                orderItem,
                order,
                discount,
                startLocationNullable,
                endLocationNullable,
                zoneTicketText,
                discountId,
                discountName,
                serviceBarcodes,
                multirideProperty?.discountSecurity,
                multirideProperty?.remainingAmount ?: 0,
                multirideProperty?.totalAmount ?: 0,
            )
        } else {
            null
        }
    }
}

/*
 * Keeps the locally cached orders in step with the backend and publishes them as a live map keyed
 * by order id. A reload reads the stored orders for the current customer, combines them with fresh
 * travel order items from the customer API, fetches full order data through OrderDataRepository,
 * and writes each result in a database transaction through persistAsOrder. ordersObservable
 * re-reads the database whenever those tables change, so every write reaches observers without
 * being pushed to them. Cart-token calls create a locked or unlocked token before the real
 * request. PDF tickets are files named after the order id in the tickets directory, and they are
 * pruned against the stored order ids. ordersLoad and isLoadingOrdersSubject are shared by all
 * callers so that overlapping reloads reuse one running load.
 */
package se.sj.android.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.io.deleteFile
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.subscribeAndMakeHot
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.emptyConsumer
import com.melsanor.apputils.rxjava.util.rateLimit
import com.melsanor.apputils.rxjava.util.flattenAsObservable
import com.melsanor.apputils.rxjava.util.mapNullable
import com.melsanor.apputils.rxjava.util.retry
import com.melsanor.apputils.rxjava.util.suppressDispose
import com.melsanor.apputils.rxjava.util.unwrapOptional
import com.squareup.moshi.Moshi
import com.squareup.sqldelight.runtime.rx.asObservable
import com.squareup.sqldelight.runtime.rx.mapToList
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import okhttp3.HttpUrl
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import se.sj.android.FileProvider
import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.RebookPrices
import se.sj.android.api.objects.RebuyPrices
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.parameters.CartTokenParameter
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter
import se.sj.android.api.parameters.TravelOrderItemsParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.FileDownloadApiService
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.RouteSubscriptionsApiService
import se.sj.android.extensions.asDeflatedBytes
import se.sj.android.extensions.asPersistableJourneyBarcodes
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.isFake
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.throttle
import se.sj.android.journey.models.SimpleTicketText
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToImmutableList
import se.sj.android.persistence.model.StoredOrder
import se.sj.android.persistence.model.StoredTicketText
import se.sj.android.persistence.model.inflateOrder
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.OrderItemsRepository
import se.sj.android.ticket.shared.repository.CouldBeFagusBookingException
import se.sj.android.ticket.shared.repository.OldOrderRepository
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.RouteSubscriptionUtils
import timber.log.Timber

/**
 * A null receiver counts as earlier than anything, so null.isBeforeOrNull(now) is true.
 */
private fun Instant?.isBeforeOrNull(other: Instant): Boolean = this?.isBefore(other) ?: true

/**
 * A singleton, so the replayed orders stream and the reload state are shared by every caller.
 */
@Singleton
internal class OrderRepositoryImpl @Inject constructor(
    internal val context: Context,
    @param:Named("DeviceId")
    private val deviceId: Lazy<String>,
    private val preferences: Preferences,
    internal val moshi: Moshi,
    internal val database: Database,
    private val orderItemsRepository: Lazy<OrderItemsRepository>,
    private val barcodesRepository: Lazy<BarcodeRepository>,
    internal val ordersApiService: OrdersApiService,
    private val customerApiService: CustomerApiService,
    private val routeSubscriptionsApiService: RouteSubscriptionsApiService,
    private val accountManager: Lazy<AccountManager>,
    internal val fileDownloadApiService: FileDownloadApiService,
    internal val fileProviderAccess: FileProviderAccess,
    internal val orderDataRepository: OrderDataRepository,
    private val discountsRepository: DiscountsRepository,
) : OrderRepository,
        OldOrderRepository {

    /**
     * Built lazily and connected at once on first access through autoConnect(0). The customer is
     * reduced to an id and deduplicated, so only a change of customer makes switchMap swap to a
     * new query and drop the old one. Each query emission is rate limited on the io scheduler,
     * read into rows, inflated and keyed by id. Errors are logged and retried up to five times.
     * replay(1) gives late subscribers the latest map.
     */
    private val ordersObservable: Observable<Map<String, FetchedOrder>> by lazy {
        accountManager.get()
                .observeLoggedInCustomer()
                .map(OrderRepositoryImplOrdersObservableClosure2x1)
                .distinctUntilChanged()
                .switchMap(OrderRepositoryImplOrdersObservableClosure2x2(this))
                .let { source -> source.rateLimit(1, TimeUnit.SECONDS, Schedulers.io()) }
                .mapToList()
                .map(OrderRepositoryImplOrdersObservableClosure2x3(this))
                .doOnError(ErrorUtils::onRxError)
                .map(OrderRepositoryImplOrdersObservableClosure2x5)
                .retry(5)
                .distinctUntilChanged()
                .replay(1, Schedulers.io())
                .autoConnect(0)
    }

    /**
     * Reads one snapshot of all stored orders with firstOrError, deletes those whose journeys are
     * all past their windows, and then prunes PDFs. For example, a journey that arrived 8 days ago
     * with no rebook value is past the 168-hour window. One that departed 100 days ago but may
     * have rebook value is still inside the 180-day window, so its order is kept.
     */
    override fun deleteOldOrders(): Completable = database.storedOrderQueries.selectAll()
            .asObservable()
            .mapToList()
            .firstOrError()
            .map { orders ->
                val completeChangeableJourneyOlderThanDateTime = ZonedDateTime.now().minusHours(ORDER_MAX_AGE_HOURS)
                // Both cutoffs are computed once per run from the current time.
                val completeRebookableJourneyOlderThanDateTime = ZonedDateTime.now().minusDays(ORDER_MAX_AGE_FOR_POSSIBLE_REBOOK_VALUE_DAYS)

                // Select the orders whose journeys are all too old to be changed or rebooked
                orders.filter { storedOrder ->
                    try {
                        // Orders that cannot be inflated, or that have a null journey list, are
                        // kept. An empty but non-null journey list makes none() true, so that
                        // order is selected for deletion.
                        val order = storedOrder.inflateOrder(moshi) ?: return@filter false
                        val orderJourneys = order.journeys ?: return@filter false
                        orderJourneys.none {
                            // orders with a journey that may still be rebooked or changed are kept
                            if (it.mayHaveRebookValue)
                            // if this journey still has possible rebook value, don't delete this order.
                                !it.detail.departureDateTime.isBefore(completeRebookableJourneyOlderThanDateTime)
                            else
                                !it.detail.arrivalDateTime.isBefore(completeChangeableJourneyOlderThanDateTime)
                        }
                    } catch (e: IOException) {
                        // If throwIfDebug returns, the unreadable order is kept rather than
                        // deleted.
                        CommonErrorUtils.throwIfDebug(e)
                        false
                    }
                }
            }
            .doOnSuccess { list ->
                database.transaction(body = OrderRepositoryImplDeleteOldOrdersClosure2x1(list, this))
            }
            .ignoreElement()
            .andThen(cleanupDownloadedOrderData())

    /**
     * Compares the files in the tickets directory against one snapshot of the stored order ids. A
     * file is deleted only if it passes the first filter and is not matched to persistedOrderIds
     * by the second. If listFiles returns null, for example when the directory is missing, nothing
     * is deleted.
     */
    override fun cleanupDownloadedOrderData(): Completable = database.storedOrderQueries.selectAllOrderIds()
            .asObservable()
            .mapToList()
            .firstOrError()
            .map(OrderRepositoryImplCleanupDownloadedOrderDataClosure)
            .doOnSuccess { persistedOrderIds ->
                fileProviderAccess.getTicketsDirectory(context)
                        .listFiles()
                        ?.asSequence()
                        ?.filter(OrderRepositoryImplCleanupDownloadedOrderDataClosure2x1)
                        ?.filterNot(OrderRepositoryImplCleanupDownloadedOrderDataClosure2x2(persistedOrderIds))
                        ?.forEach {
                            Timber.d("Deleting PDF %s", it.name)
                            it.deleteFile()
                        }
            }
            .ignoreElement()

    /**
     * The cart token is locked first, and the prices are requested with the locked token.
     * suppressDispose is given a closure bound to this repository, and the result is observed on
     * the main thread.
     */
    override fun fetchRebuyPrices(cartToken: String): Single<RebuyPrices> =
            ordersApiService.createCartToken(CartTokenParameter.createLocked(cartToken))
                    .flatMap { lockedCartToken ->
                        ordersApiService.getRebuyPrices(lockedCartToken.cartToken)
                                .suppressDispose(OrderRepositoryImplFetchRebuyPricesClosure1x1(this))
                    }
                    .ensureObserveOnMain()

    /**
     * Same flow as fetchRebuyPrices, with the service group id added to the price request.
     */
    override fun fetchRebookPrices(cartToken: String, serviceGroupId: String): Single<RebookPrices> {
        return ordersApiService.createCartToken(CartTokenParameter.createLocked(cartToken))
                .flatMap { lockedCartToken ->
                    ordersApiService.getRebookPrices(lockedCartToken.cartToken, serviceGroupId)
                            .suppressDispose(OrderRepositoryImplFetchRebookPricesClosure1x1(this))
                }
                .ensureObserveOnMain()
    }


    /**
     * Fire-and-forget: the Disposable is dropped, so the call cannot be cancelled. A failure goes
     * only to ErrorUtils.onRxError through the error consumer.
     */
    internal fun unlockCartToken(cartToken: String) {
        // Do not care about the result.
        ordersApiService.unlockCartToken(cartToken)
                .subscribe(emptyConsumer(), OrderRepositoryImplUnlockCartTokenInlinedFireAndForgetClosure<Any>())
    }

    /**
     * Runs on the io scheduler. A null directory listing means there is nothing to remove.
     */
    override fun deleteUnfinishedDownloads(): Completable = Completable.fromRunnable {
        fileProviderAccess.getTicketsDirectory(context)
                .listFiles()
                ?.asSequence()
                ?.filter(OrderRepositoryImplDeleteUnfinishedDownloadsClosure1x1)
                ?.forEach {
                    Timber.d("Removing unfinished download %s", it.name)
                    it.deleteFile()
                }
    }.subscribeOn(Schedulers.io())

    /**
     * If the order's [FetchedOrder.needsReload] property is true, the order will be persisted to local cache
     * and onError will be emitted.
     * If the order does not need reload, we will emit onSuccess containing the order.
     * @param fetchedOrder the order to check
     * @return If order should be reloaded, we will always emit onError. Otherwise we will emit onSuccess
     *         containing the fetched order.
     */
    override fun reloadOrderIfNeeded(fetchedOrder: FetchedOrder): Single<FetchedOrder> = if (fetchedOrder.needsReload) {
        // The order is written before the error is emitted, so subscribers see the error only
        // after persistence finishes. If persisting fails, that failure is emitted instead.
        persistOrders(listOf(fetchedOrder.asOrderData()))
                .andThen(Single.error(IllegalStateException("Order required a reload, barcode is not available.")))
    } else {
        Single.just(fetchedOrder)
    }

    /**
     * Goes through persistOrders, so the shouldPersist check and the data fetch apply to this
     * single order too.
     */
    override fun persistOrder(persistableOrder: PersistableOrder): Completable {
        return persistOrders(listOf(persistableOrder.asOrderData()))
    }

    /**
     * && binds tighter than ||, so this reads as "may have rebook value, or (has paid journeys and
     * not all tickets are cancelled)". An order whose paid tickets were all cancelled and that has
     * no rebook value gives false, and it is then deleted when persisted.
     */
    private val SJAPIOrder.shouldPersist: Boolean get() = mayHaveJourneyWithRebookValue ||
            this.hasPaidJourneys && !allTicketsCancelledOrTeared

    /**
     * flatMap lets the fetches run concurrently and finish in any order. flatMapCompletable
     * persists each result and fails as soon as any fetch or write fails.
     */
    private fun persistOrders(persistableOrders: Iterable<OrderData>): Completable {
        return Observable.fromIterable(persistableOrders)
                .flatMap { persistableItem: OrderData ->
                    // If the order should not be persisted locally, pass it on without fetching;
                    // persisting it then removes it from the database.
                    val apiOrder = persistableItem.order?.getOrNull()
                    // Only a present order that fails shouldPersist skips the fetch. A missing or
                    // failed order result is still fetched.
                    if (apiOrder != null && !apiOrder.shouldPersist) {
                        return@flatMap Observable.just(persistableItem)
                    }
                    return@flatMap orderDataRepository.fetch(persistableItem)
                }
                .flatMapCompletable {
                    persistOrder(it)
                }
    }

    /**
     * Deferred until subscription, and the transaction runs on the subscribing thread. Its body
     * calls persistAsOrder with this repository as receiver.
     */
    private fun persistOrder(orderData: OrderData): Completable = Completable.fromAction {
                database.transaction(body = OrderRepositoryImplPersistOrderClosure1x1(this, orderData))
            }

    /**
     * The SQLDelight query observable re-emits whenever the ticket text table changes, and each
     * emission is mapped row by row to SimpleTicketText.
     */
    override fun observeTicketTextsForOrder(orderId: String): Observable<ImmutableList<SimpleTicketText>> {
        return database.storedTicketTextQueries.selectByOrderId(orderId)
                .asObservable()
                .mapToImmutableList(OrderRepositoryImplObserveTicketTextsForOrderClosure)
    }

    /**
     * A live list of the stored orders for this customer, re-queried on every table change.
     */
    private fun observeStoredOrdersForCustomer(customerId: String?): Observable<ImmutableList<StoredOrder>> = database.storedOrderQueries.selectAllForCustomer(customerId)
            .asObservable()
            .mapToImmutableList()

    /**
     * Non-null only while a reload is running. It is cleared on completion, error or dispose so
     * that the next call starts a new load.
     */
    internal var ordersLoad: Completable? = null
    /**
     * Starts false. It is set to true when a load starts and back to false when it ends in any
     * way.
     */
    internal val isLoadingOrdersSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * defer moves the ordersLoad check to subscribe time. Every caller during a running load
     * receives the same stored Completable, which has been passed through subscribeAndMakeHot.
     */
    override fun reloadOrders(): Completable = Completable.defer {
        if (ordersLoad == null) {
            isLoadingOrdersSubject.onNext(true)

            // The customer id is captured here, so a customer change during a load does not affect
            // that load.
            val ordersCompletable: Completable = createReloadOrdersCompletable()
            ordersLoad = ordersCompletable
                    .doOnError(OrderRepositoryImplReloadOrdersClosure1x1(this))
                    .doOnComplete {
                        ordersLoad = null
                        isLoadingOrdersSubject.onNext(false)
                    }
                    .doOnDispose {
                        ordersLoad = null
                        isLoadingOrdersSubject.onNext(false)
                    }
                    .subscribeAndMakeHot()
        }
        ordersLoad
    }

    private fun createReloadOrdersCompletable(): Completable {
        // With no customer, no API call is made and only the stored orders for a null customer are
        // reloaded.
        val customerId: String? = accountManager.get().customerId

        val freshTravelOrderItems = if (customerId == null) {
            Single.just(emptyList())
        } else {
            // The cutoff is 168 hours, that is 7 days, before now. It is passed with the customer
            // id to the closure that filters the loaded items.
            val earliestDepartureTime = Instant.now().minus(ORDER_MAX_AGE_HOURS, ChronoUnit.HOURS)
            // orderItemsRepository is told about every loaded item before the age cutoff is
            // applied.
            customerApiService.getTravelOrderItems(customerId, TravelOrderItemsParameter.createDefault())
                    .map(OrderRepositoryImplCreateReloadOrdersCompletableOrderItemsSingleClosure)
                    .doOnSuccess { orderItems -> orderItemsRepository.get().onOrderItemsLoaded(orderItems) }
                    .map(OrderRepositoryImplCreateReloadOrdersCompletableOrderItemsSingleClosure3(earliestDepartureTime, customerId))
        }
        // One snapshot of the stored orders is combined with the fresh items and flattened into
        // OrderData. Each entry is fetched in input order and collected into a list. Everything is
        // persisted while train subscriptions may be updated, the list is checked with all(), and
        // lastOrderLoad is stamped only if the whole chain completes.
        return observeStoredOrdersForCustomer(customerId)
                .firstOrError()
                .map(OrderRepositoryImplCreateReloadOrdersCompletableExistingOrderDataSingleClosure)
                .flatMap(OrderRepositoryImplCreateReloadOrdersCompletableClosure(freshTravelOrderItems, this))
                .flatMapObservable(OrderRepositoryImplCreateReloadOrdersCompletableClosure2)
                .concatMapEager({
                    // With maxConcurrency 1, the fetched results come out in the same order as the
                    // inputs.
                    orderDataRepository.fetch(it)
                }, 1, 2) // one source at a time, prefetching two items
                .toList()
                .flatMap { orderDataItems: List<OrderData> ->
                    val completables: List<Completable> = emptyList<Completable>() +
                            orderDataItems.map { persistOrder(it) } + maybeUpdateTrainSubscriptions(orderDataItems)

                    // merge runs every write and the subscription update together. andThen passes
                    // the list on only after all of them complete, and any single failure fails
                    // the reload.
                    Completable.merge(completables).andThen(Single.just(orderDataItems))
                }.flattenAsObservable()
                .all(OrderRepositoryImplCreateReloadOrdersCompletableClosure5)
                .flatMapCompletable(OrderRepositoryImplCreateReloadOrdersCompletableClosure6)
                .doOnComplete { preferences.lastOrderLoad = DateUtils.currentTimeMillis() }
    }

    /**
     * The throttle helper receives the lastOrderLoad and isLoadTimeoutsEnabled property references
     * as functions. Invoking a property reference reads the current preference value, so each
     * check sees fresh values.
     */
    override fun reloadOrdersThrottled(minInterval: Long, timeUnit: TimeUnit): Completable =
            reloadOrders().throttle(
                    minInterval,
                    timeUnit,
                    @Suppress("UNCHECKED_CAST") (OrderRepositoryImplReloadOrdersThrottledClosure(preferences) as () -> Long),
                    @Suppress("UNCHECKED_CAST") (OrderRepositoryImplReloadOrdersThrottledClosure2(preferences) as () -> Boolean)
            )

    /**
     * Backed by a BehaviorSubject, so new subscribers get the current state at once. Repeated
     * equal values are dropped.
     */
    override fun observeOrderLoadState(): Observable<Boolean> {
        return isLoadingOrdersSubject.distinctUntilChanged()
    }

    /**
     * Fetches through an unlocked token built from the order id and optional security value.
     * Nothing is stored.
     */
    override fun findOrder(orderId: String, security: String?): Single<SJAPIOrder> {
        return ordersApiService.createCartToken(CartTokenParameter.createUnlocked(orderId, security))
                .flatMap { token -> ordersApiService.getOrder(token.cartToken) }
    }

    /**
     * The database row is deleted in a transaction before the PDF is removed, and both steps run
     * on the io scheduler.
     */
    override fun deleteOrder(orderId: String): Completable {
        return Completable.fromRunnable {
            database.transaction(body = OrderRepositoryImplDeleteOrderClosure1x1(this, orderId))
        }.andThen(deletePdfsForOrder(orderId)).subscribeOn(Schedulers.io())
    }

    override fun deletePdfsForOrder(orderId: String): Completable {
        return getPdfLocationForOrder(orderId)
                .flatMapCompletable(OrderRepositoryImplDeletePdfsForOrderClosure)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Completes empty when the filter closure rejects the expected file. Otherwise it maps the
     * file to a content Uri through the file provider.
     */
    override fun getDownloadedPdf(orderId: String): Maybe<Uri> {
        return getPdfLocationForOrder(orderId)
                .filter(OrderRepositoryImplGetDownloadedPdfClosure)
                .map { file -> fileProviderAccess.getUriForFile(context, file) }
    }

    @SuppressLint("CheckResult")
    override fun downloadPdfTicket(orderId: String): Maybe<Uri> {
        // Checked first, so a PDF already on disk avoids any network call.
        val getPdfMaybe = getDownloadedPdf(orderId)

        // Takes the first emitted map and unwraps this order's entry. From there a chain of
        // closures derives the cart token, requests the immediate distributions, turns them into a
        // download, and stores the file for this order id. The steps after observeOn run on the io
        // scheduler.
        val downloadPdfMaybe: Maybe<Uri> = observeOrder(orderId)
                .firstOrError()
                .unwrapOptional()
                .map(OrderRepositoryImplDownloadPdfTicketClosure)
                .flatMap { cartToken ->
                    ordersApiService.getImmediateDistributions(cartToken)
                            .flatMap(OrderRepositoryImplDownloadPdfTicketClosure2x1(this, cartToken))
                            .observeOn(Schedulers.io())
                            .mapNullable(OrderRepositoryImplDownloadPdfTicketClosure2x2)
                            .flatMap(OrderRepositoryImplDownloadPdfTicketInvokeInlinedMapNullableClosure2x1<String, HttpUrl>())
                            .flatMapSingleElement(OrderRepositoryImplDownloadPdfTicketClosure2x4(this, orderId))
                }

        // The download runs only when no stored PDF was found.
        return getPdfMaybe
                .switchIfEmpty(downloadPdfMaybe)
                .suppressDispose { OrderRepositoryImplDownloadPdfTicketClosure3.invoke(it) }
    }

    /**
     * The Flow emits at most one Uri. An empty Maybe completes the Flow with no value.
     */
    override fun downloadPdfTicketByOrderId(orderId: String): Flow<Uri> {
        return downloadPdfTicket(orderId)
                .toObservable()
                .asFlow()
    }

    /**
     * Creates an unlocked token, fetches the order with its source, and persists discounts and the
     * order together. mergeArrayDelayError lets both writes finish before any error is raised.
     * await suspends until then.
     */
    override suspend fun getAndStoreBooking(orderId: String, security: String) {
        val cartTokenParameter = CartTokenParameter.createUnlocked(orderId, security)
        try {
            val createdPersistedOrderCompletable: Completable = ordersApiService.createCartToken(cartTokenParameter)
                    .map(OrderRepositoryImplGetAndStoreBookingClosure2)
                    .flatMap { cartToken ->
                        ordersApiService.getOrderWithSource(cartToken)
                                .map(OrderRepositoryImplGetAndStoreBookingClosure3x1(this, cartToken))
                    }
                    .flatMapCompletable { order ->
                        Completable.mergeArrayDelayError(
                                discountsRepository.persistFromOrder(FetchedOrder(order)),
                                persistOrder(order)
                        )
                    }

            createdPersistedOrderCompletable.await()
        } catch (apiException: ApiException) {
            // Known error codes become specific CouldBeFagusBookingException types, and any other
            // ApiException is rethrown as a plain Exception. Errors that are not ApiException
            // propagate unchanged.
            throw if (apiException.hasErrorCode("ORDER_NOT_FOUND")) {
                CouldBeFagusBookingException.OrderNotFoundException()
            } else if (apiException.hasErrorCode("ORDER_ID_FORMAT_ERROR")) {
                CouldBeFagusBookingException.OrderIdFormatException()
            } else {
                Exception()
            }
        }
    }

    /**
     * True only when no journey has paid services that are still valid and the order has no
     * multiride services. allTicketsCancelledOrTeared is checked at order level, so a fully
     * cancelled order treats every journey as unpaid.
     */
    internal fun SJAPIOrder.isOrderEmpty(cartToken: String): Boolean {
        val hasNoPaidJourneys = journeys.none { apiJourney ->
            this.hasPaidServices(apiJourney.id) && !this.allTicketsCancelledOrTeared
        }
        // A temporary OrderData holding only this order is built just to reuse its
        // multirideServices computation.
        val hasNoMultirideServices = OrderData(
                this.id,
                cartToken,
                null,
                null,
                OrderDataResult.success(this)
        ).multirideServices.isEmpty()
        return hasNoPaidJourneys && hasNoMultirideServices
    }

    /**
     * Locks the cart token, puts the immediate distributions and emits the result on the main thread.
     */
    override fun distribute(cartToken: String, parameter: SJAPIImmediateDistributionsParameter): Single<SJAPIImmediateDistributions> {

        // The token is locked first, and suppressDispose is given an action that unlocks it
        // fire-and-forget. The distributions are then put with the locked token, passed to the
        // success closure, and observed on the main thread.
        return ordersApiService.createCartToken(CartTokenParameter.createLocked(cartToken))
                .suppressDispose({ lockedCartToken ->
                    ordersApiService.unlockCartToken(lockedCartToken.cartToken)
                            .subscribe(emptyConsumer(), OrderRepositoryImplDistributeInvokeInlinedFireAndForgetClosure1x1<Any>())
                })
                .flatMap { lockedCartToken -> ordersApiService.putImmediateDistributions(lockedCartToken.cartToken, parameter)
                        .doOnSuccess(OrderRepositoryImplDistributeClosure2x1(this, lockedCartToken))
                        .suppressDispose() }
                .observeOnMain()
    }

    /**
     * Called from persistOrder's transaction body, so the deletes, inserts and updates below
     * commit together.
     */
    internal fun OrderData.persistAsOrder() {
        val apiOrder = this.order?.getOrNull()
        val barcodes = this.ticketBarcodes?.getOrNull()
        val ticketTexts = this.ticketTexts?.getOrNull()

        val foundOrder: StoredOrder?
        if (apiOrder == null) {
            // With no order result there is nothing to write, and any existing rows are left
            // untouched.
            Timber.i("API Order does not exist, nothing to persist. ($orderId)")
            return
        }

        // The order row is deleted first, because barcodes and ticket texts only become orphaned
        // once their order is gone.
        if (!apiOrder.shouldPersist) {
            database.storedOrderQueries.deleteOrderByOrderId(apiOrder.id)
            database.storedJourneyBarcodeQueries.delete_orphaned()
            database.storedTicketTextQueries.deleteOrphaned()
            return
        }

        // Looking the row up by order id decides between an insert and an update.
        foundOrder = database.storedOrderQueries.selectByOrderId(apiOrder.id).executeAsOneOrNull()

        if (foundOrder == null) {
            database.storedOrderQueries.insertOrder(
                    apiOrder.id,
                    apiOrder.asDeflatedBytes(moshi),
                    cartToken,
                    this.customerId,
                    lastUpdatedAt ?: Instant.now(),
            )
            // A fake order gets one placeholder barcode row per service with null barcode data.
            // InsertOrIgnore keeps any row that already exists.
            if (this.isFake()) {
                for (service in apiOrder.services) {
                    database.storedJourneyBarcodeQueries.InsertOrIgnore(
                        orderId = orderId,
                        ticketNumber = service.ticketNumber,
                        segmentId = null,
                        barcode = null,
                        barcodeType = null,
                        createdAt = Instant.now()
                    )
                }
            }
        } else {
            // A null customer id keeps the previously stored one, so an order once tied to a
            // customer stays tied. The row's _id key is unchanged.
            database.storedOrderQueries.updateOrder(
                cartToken,
                apiOrder.asDeflatedBytes(moshi),
                this.customerId ?: foundOrder.associatedCustomerId,
                lastUpdatedAt ?: Instant.now(),
                foundOrder._id
            )
        }

        // A null barcode result leaves the stored barcodes as they are. A present result replaces
        // all stored barcodes for the order.
        if (barcodes != null) {
            database.storedJourneyBarcodeQueries.deleteBarcodesByOrderId(orderId)

            // One timestamp is shared by every barcode written in this pass.
            val updateTime = lastUpdatedAt ?: Instant.now()

            apiOrder.asPersistableJourneyBarcodes(updateTime, barcodes).forEach { persistable ->
                database.storedJourneyBarcodeQueries.InsertOrReplace(
                        orderId = persistable.orderId,
                        ticketNumber = persistable.ticketNumber,
                        segmentId = persistable.segmentId,
                        barcode = persistable.barcodeData,
                        barcodeType = persistable.barcodeType,
                        createdAt = persistable.lastUpdatedAt
                )
            }
        }

        // Texts are upserted per ticket number and segment. Stored texts that are missing from
        // this set are not removed here.
        if (ticketTexts != null) {
            for (element in ticketTexts.elements()) {
                var storedTicketText: StoredTicketText? =
                        database.storedTicketTextQueries.selectForSegment(element.ticketNumber(), element.serviceGroupKey().elementId).executeAsOneOrNull()

                if (storedTicketText == null) {
                    // Didn't exist, insert new full row.
                    database.storedTicketTextQueries.insert(
                            orderId = apiOrder.id,
                            ticketNumber = element.ticketNumber(),
                            segmentId = element.serviceGroupKey().elementId,
                            ticketTextOne = element.ticketText().ticketTextOne(),
                            ticketTextTwo = element.ticketText().ticketTextTwo(),
                            updatedAt = lastUpdatedAt ?: Instant.now()
                    )
                } else {
                    // Existed, update fields but leave keys untouched.
                    database.storedTicketTextQueries.update(
                            ticketTextOne = element.ticketText().ticketTextOne(),
                            ticketTextTwo = element.ticketText().ticketTextTwo(),
                            updatedAt = lastUpdatedAt ?: Instant.now(),
                            _id = storedTicketText._id
                    )
                }
            }
        }
    }

    /**
     * Makes sure the directories exist, then returns the path whether or not the file exists. For
     * example, order ABC123 maps to ABC123.pdf in the tickets directory.
     */
    internal fun getPdfLocationForOrder(orderId: String): Single<File> =
            Single.fromCallable {
                FileProvider.ensureDirectories(context)
                File(fileProviderAccess.getTicketsDirectory(context), "$orderId.pdf")
            }.subscribeOn(Schedulers.io())

    /**
     * Returns the same shared, replayed stream on every call.
     */
    override fun observeOrders(): Observable<Map<String, FetchedOrder>> = ordersObservable

    /**
     * Emits one Optional for every map emission, including emissions where this order has not
     * changed.
     */
    override fun observeOrder(orderId: String): Observable<Optional<FetchedOrder>> = observeOrders()
            .map(OrderRepositoryImplObserveOrderClosure(orderId))

    /**
     * Retries up to three times using ExponentialBackoff with a 3-second base, maps the payments
     * through the closure, and delivers the result on the main thread.
     */
    override fun observeDccInformation(cartToken: String): Observable<Optional<OrderHistoryPayments.TransactionData>> {
        return getOrderHistoryPayments(cartToken)
                .retry(3, ExponentialBackoff(3, TimeUnit.SECONDS))
                .map(OrderRepositoryImplObserveDccInformationClosure)
                .toObservable()
                .observeOn(EnsureMainThreadScheduler)
    }

    override fun getOrderHistoryPayments(cartToken: String): Single<OrderHistoryPayments> {
        return ordersApiService.getOrderHistoryPayments(cartToken)
    }

    /**
     * Posts train subscriptions only when a customer is logged in and the preference flag is not
     * yet set. The flag is set only after the bulk post completes, so a failed post is tried again
     * on the next reload. Orders with no order result contribute nothing.
     */
    private fun maybeUpdateTrainSubscriptions(orderDataList: List<OrderData>): Completable {
        val loggedInCustomer = accountManager.get().loggedInCustomer
        return if (loggedInCustomer != null && !preferences.hasAddedTrainSubscriptions()) {
            val trainSubscriptionParameters = orderDataList.flatMap { orderData ->
                val apiOrder = orderData.order?.getOrNull()
                if (apiOrder == null) {
                    emptySequence()
                } else {
                    RouteSubscriptionUtils.getTrainSubscriptionParameters(
                            deviceId.get(),
                            loggedInCustomer,
                            orderData.customerId != null,
                            apiOrder
                    )
                }
            }

            routeSubscriptionsApiService.postTrainSubscriptionsBulk(trainSubscriptionParameters)
                    .doOnComplete { preferences.setHasAddedTrainSubscriptions(true) }
        } else
            Completable.complete()
    }

    companion object {

        private const val EXT_PDF = ".pdf"

        /**
         * 24 × 7 gives 168 hours, or 7 days. It is the cutoff for changeable journeys and for
         * fresh travel order items.
         */
        const val ORDER_MAX_AGE_HOURS = 24L * 7
        /**
         * Orders whose journeys may have rebook value are kept for 180 days after departure.
         */
        const val ORDER_MAX_AGE_FOR_POSSIBLE_REBOOK_VALUE_DAYS = 180L
    }
}

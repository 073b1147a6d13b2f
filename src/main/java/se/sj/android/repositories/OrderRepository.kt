package se.sj.android.repositories

import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.RebookPrices
import se.sj.android.api.objects.RebuyPrices
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter
import se.sj.android.journey.models.SimpleTicketText

/**
 * Operations are lazy Rx types; nothing runs until a subscriber subscribes.
 */
interface OrderRepository {
    fun reloadOrders(): Completable
    /**
     * Calls within minInterval of an earlier reload may be skipped rather than queued.
     */
    fun reloadOrdersThrottled(minInterval: Long, timeUnit: TimeUnit): Completable
    /**
     * Emits the given order or a reloaded copy, depending on whether a reload is judged necessary.
     */
    fun reloadOrderIfNeeded(fetchedOrder: FetchedOrder): Single<FetchedOrder>

    /**
     * Find an order with the given id.
     */
    fun findOrder(orderId: String, security: String? = null): Single<SJAPIOrder>

    /**
     * Observe the load state of orders
     */
    fun observeOrderLoadState(): Observable<Boolean>

    /**
     * Observe all the orders.
     */
    fun observeOrders(): Observable<Map<String, FetchedOrder>>

    /**
     * Persist the given [PersistableOrder].
     */
    fun persistOrder(persistableOrder: PersistableOrder): Completable

    /**
     * Observe a single order.
     */
    fun observeOrder(orderId: String): Observable<Optional<FetchedOrder>>

    /**
     * Emits an empty Optional when the cart has no currency-conversion data, keeping the stream
     * alive.
     */
    fun observeDccInformation(cartToken: String): Observable<Optional<OrderHistoryPayments.TransactionData>>

    /**
     * Prices are looked up per cart token and service group, not per order id.
     */
    fun fetchRebookPrices(cartToken: String, serviceGroupId: String): Single<RebookPrices>

    /**
     * Distributes tickets according to given parameters.
     */
    fun distribute(cartToken: String, parameter: SJAPIImmediateDistributionsParameter): Single<SJAPIImmediateDistributions>
    /**
     * Same payment data that observeDccInformation draws from, fetched once rather than observed.
     */
    fun getOrderHistoryPayments(cartToken: String): Single<OrderHistoryPayments>

    /**
     * Download static message texts for an order.
     */
    fun observeTicketTextsForOrder(orderId: String): Observable<ImmutableList<SimpleTicketText>>

    /**
     * Download the pdf ticket for the given order id.
     *
     * The returned result is an Uri for the downloaded file.
     */
    fun downloadPdfTicket(orderId: String): Maybe<Uri>

    /**
     * Removes old orders.
     */
    fun deleteOldOrders(): Completable

    /**
     * Removes the stored order; its downloaded PDFs are handled separately by deletePdfsForOrder.
     */
    fun deleteOrder(orderId: String): Completable

    /**
     * Fetch rebuy prices for the given order.
     */
    fun fetchRebuyPrices(cartToken: String): Single<RebuyPrices>

    /**
     * Return the cached pdf ticket for the given order id, if any.
     */
    fun getDownloadedPdf(orderId: String): Maybe<Uri>

    /**
     * Meant to clear partial files left by interrupted PDF downloads, so they are not mistaken for
     * cached tickets.
     */
    fun deleteUnfinishedDownloads(): Completable
    fun cleanupDownloadedOrderData(): Completable
    fun deletePdfsForOrder(orderId: String): Completable
}

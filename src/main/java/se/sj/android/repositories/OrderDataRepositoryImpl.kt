/*
 * Builds up an OrderData by fetching its parts from OrdersApiService as Rx streams, returning a
 * new copy at each step instead of mutating. fetch runs the steps in order: the last-updated time,
 * then the order, then barcodes, ticket texts and multiride properties through one zip. Each API
 * helper logs errors through ErrorUtils.onRxError and then stores them as an OrderDataResult
 * failure, so a failed part is recorded in the data rather than failing the chain. Parts that need
 * no request are stored as an empty success.
 */
package se.sj.android.repositories

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.api.ErrorUtils
import se.sj.android.api.services.OrdersApiService
import se.sj.android.extensions.wrapInResult
import se.sj.android.util.Failure
import se.sj.android.util.Success
import timber.log.Timber

@Singleton
class OrderDataRepositoryImpl @Inject constructor(
        private val ordersApiService: OrdersApiService
) : OrderDataRepository {

    /**
     * Clearing lastUpdatedAt forces withLastUpdatedAt to request it again for every item.
     * concatMapEager with maxConcurrency 2 and prefetch 1 runs at most two requests at once but
     * emits results in the input order.
     */
    override fun updateLastUpdatedAt(orderDataItems: List<OrderData>): Single<List<OrderData>> =
            Observable.fromIterable(orderDataItems)
                    .concatMapEager({ orderData -> orderData.copy(lastUpdatedAt = null).withLastUpdatedAt() }, 2, 1)
                    .toList()

    override fun updateTicketBarcodes(orderData: OrderData, allowedToSwitchMobileDevice: Boolean, ticketNumbers: List<String>): Single<OrderData> =
            orderData.withTicketBarcodes(allowedToSwitchMobileDevice = allowedToSwitchMobileDevice, ticketNumbers = ticketNumbers)

    /**
     * firstOrError turns the timestamp stream into a Single, which errors if that stream emits
     * nothing. If the result says the data was not fetched successfully, lastUpdatedAt is cleared
     * so the next fetch requests the timestamp again.
     */
    override fun fetch(orderData: OrderData): Observable<OrderData> =
            orderData.withLastUpdatedAt()
                    .firstOrError()
                    .flatMap { updatedOrderData -> updatedOrderData.withOrder() }
                    .flatMap { updatedOrderData -> updatedOrderData.withAdditionalData() }
                    .flatMapObservable { updatedOrderData ->
                        Observable.just(if (updatedOrderData.hasSuccessfullyFetchedData) updatedOrderData else updatedOrderData.copy(lastUpdatedAt = null))
                    }

    /**
     * An order that is already a success is reused without a request. Otherwise it is fetched by
     * cartToken, and any error is stored as a failure result.
     */
    private fun OrderData.withOrder(): Single<OrderData> =
            when {
                this.order.isSuccess() -> Single.just(this.also { Timber.i("Order already exists for $orderId") })
                else -> {
                    Timber.i("Fetching order for $orderId")
                    ordersApiService.getOrder(cartToken)
                            .doOnError(ErrorUtils::onRxError)
                            .map { OrderDataResult.success(it) }
                            .onErrorReturn { OrderDataResult.failure(it) }
                            .map { copy(order = it) }
                }
            }

    /**
     * zip waits for all three Singles. Each one returns a full copy of this OrderData, so the
     * combiner takes only the field that copy changed. Barcodes use the multiride ticket numbers,
     * or all codes when there are none.
     */
    private fun OrderData.withAdditionalData(): Single<OrderData> =
            Singles.zip(
                    withTicketBarcodes(ticketNumbers = multirideTicketNumbersOrEmpty),
                    withTicketTexts(),
                    withMultirideProperties()
            ) { withBarcodes, withTexts, withProperties ->
                copy(
                        ticketBarcodes = withBarcodes.ticketBarcodes,
                        ticketTexts = withTexts.ticketTexts,
                        multirideProperties = withProperties.multirideProperties
                )
            }

    /**
     * With an empty ticketNumbers list, the request is skipped when any paid service is Movingo or
     * has no barcodes, or when the order has no paid journeys or all its tickets are cancelled or
     * teared. A null or unsuccessful order makes both checks false, so the request is made.
     */
    private fun OrderData.withTicketBarcodes(ticketNumbers: List<String>, allowedToSwitchMobileDevice: Boolean = false): Single<OrderData> {
        Timber.i("Fetching ticket barcodes  for $orderId")
        return when {
            // Nothing to fetch when a paid service is Movingo or lacks barcodes, or when no paid journey is still active
            ticketNumbers.isEmpty() &&
                    (order?.getOrNull()?.services?.any { it.isPaid && (it.isMovingo || !it.hasBarcodes) }
                            ?: false || order?.getOrNull()?.let { !it.hasPaidJourneys || it.allTicketsCancelledOrTeared } ?: false) -> {
                Timber.i("Ignore fetching of barcodes for $orderId")
                Single.just(copy(ticketBarcodes = OrderDataResult.success()))
            }
            else -> {
                (if (ticketNumbers.isEmpty()) {
                    // An empty list asks for the codes of the whole cart.
                    ordersApiService.getTicketCodes(cartToken)
                } else {
                    // A non-empty list always triggers a request, for just those tickets and with
                    // the device-switch flag. Only updateTicketBarcodes passes that flag; other
                    // callers use false.
                    ordersApiService.getTicketCodes(cartToken, ticketNumbers, allowedToSwitchMobileDevice)
                })
                        .doOnError(ErrorUtils::onRxError)
                        .map { OrderDataResult.success(it) }
                        .onErrorReturn { OrderDataResult.failure(it) }
                        .map { copy(ticketBarcodes = it) }
            }
        }
    }

    private fun OrderData.withTicketTexts(): Single<OrderData> =
            when {
                // When ticket texts are not possible, an empty success is stored and no request is
                // made.
                canHaveTicketTexts.not() -> {
                    Timber.i("No ticket ticket texts for $orderId")
                    Single.just(copy(ticketTexts = OrderDataResult.success()))
                }
                else -> {
                    Timber.i("Fetching ticket texts for $orderId")
                    ordersApiService.getTicketTexts(cartToken)
                            .doOnError(ErrorUtils::onRxError)
                            .map { OrderDataResult.success(it) }
                            .onErrorReturn { OrderDataResult.failure(it) }
                            .map { copy(ticketTexts = it) }
                }
            }

    private fun OrderData.withMultirideProperties(): Single<OrderData> =
            when {
                // With no multiride services, or when allDiscounts is false, no request is made
                // and an empty success is stored.
                multirideServices.isEmpty() || allDiscounts.not() -> Single.just(copy(multirideProperties = OrderDataResult.success()))
                else -> {
                    // Only the multiRideProperties field of the response is kept.
                    ordersApiService.getMultirideProperties(cartToken)
                            .doOnError(ErrorUtils::onRxError)
                            .map { response -> OrderDataResult.success(response.multiRideProperties) }
                            .onErrorReturn { OrderDataResult.failure(it) }
                            .map { copy(multirideProperties = it) }
                }
            }

    /**
     * A timestamp that is already set passes through unchanged. If the request fails, the item is
     * emitted with lastUpdatedAt still null.
     */
    private fun OrderData.withLastUpdatedAt(): Observable<OrderData> =
            when (lastUpdatedAt) {
                null -> {
                    Timber.i("Fetching last updated at for $orderId")
                    ordersApiService.getLastUpdatedTime(cartToken)
                            .doOnError(ErrorUtils::onRxError)
                            .wrapInResult()
                            .flatMapObservable { instantResult ->
                                Observable.just(
                                        when (instantResult) {
                                            is Success -> copy(lastUpdatedAt = instantResult.value)
                                            is Failure -> this
                                        }
                                )
                            }
                }
                else -> Observable.just(this)
            }
}

/*
 * Supports changing the departure of a booked ticket by wrapping the order, travel, transport and
 * blocked-seat services. getModifyData exchanges the given cart token for a locked one. It then
 * builds the modify data from the order fetched with that locked token and the current consumer
 * attributes. The other order calls take a cart token string as their first argument.
 * fetchOptionsPlacements fans out over pricing tokens and segment keys and uses fetchTransport to
 * add transport and blocked seats where a seatmap applies, then folds everything into one map
 * keyed by segment.
 */
package se.sj.android.ticket.modify.changedeparture

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.zipWith
import se.sj.android.account.AccountManager
import se.sj.android.api.RemoteConfig
import se.sj.android.api.SeatmapBlockedSeatsApiService
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderConsumer
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.api.objects.Transport
import se.sj.android.api.parameters.CartTokenParameter
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.parameters.TransportParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.toOptionalSingle
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.seatmap.isValid
import se.sj.android.repositories.OptionsPlacementsResult
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import javax.inject.Inject

class ChangeDepartureModelImpl @Inject constructor(
        private val ordersApiService: OrdersApiService,
        private val travelsApiService: TravelsApiService,
        private val transportsApiService: TransportsApiService,
        private val blockedSeatsApiService: SeatmapBlockedSeatsApiService,
        private val travelData: TravelData,
        private val remoteConfig: RemoteConfig,
        internal val accountManager: AccountManager,
) : ChangeDepartureModel {

    override fun getModifyData(cartToken: String, serviceGroupId: String, disrupted: Boolean): Single<BaseModifyOrderParameter> {
        // The order is fetched with the locked token, not the incoming one. Only the first
        // consumer-attributes emission is used, so the Single errors if that stream completes
        // without a value. The closure receives the service group id, the locked token and this
        // model.
        return ordersApiService.createCartToken(CartTokenParameter.createLocked(cartToken)).flatMap<BaseModifyOrderParameter> { lockedCartToken ->
            Single.zip(
                    fetchOrder(lockedCartToken.cartToken),
                    travelData.consumerAttributes.firstOrError(),
                    BiFunction(ChangeDepartureModelImplGetModifyDataClosure1x1(serviceGroupId, lockedCartToken, this)))
        }
    }

    // Returns the reasons why the consumer's service cannot change departure; empty if it can
    internal fun checkIfModifiable(order: SJAPIOrder, consumer: SJAPIOrderConsumer): List<String> {
        // first throws NoSuchElementException when no service matches the consumer id; when
        // several match, only the first is checked.
        val consumerService = order.services.first { it.consumerId == consumer.id }
        return if (consumerService.canChangeDeparture) {
            emptyList()
        } else {
            listOf("NOT_AVAILABLE_FOR_CHANGE_DEPARTURE")
        }
    }

    override fun fetchOrder(cartToken: String): Single<SJAPIOrder> = ordersApiService.getOrder(cartToken)

    override fun unlockCartToken(cartToken: String, rollBack: Boolean): Single<SJAPICartToken> {
        return ordersApiService.unlockCartToken(cartToken, rollBack)
    }

    override fun makeChanges(cartToken: String, parameter: OrderChangesParameter): Single<DepartureChanges> {
        return ordersApiService.changeDepartureChanges(cartToken, parameter)
    }

    /**
     * Builds the cross product of keys and consumers, key-major. For example, keys [k1, k2] and
     * consumers [c1, c2] give k1c1, k1c2, k2c1, k2c2. An empty list on either side yields no
     * items.
     */
    override fun createChangesParameter(serviceGroupId: String, consumerIds: List<String>, serviceGroupItemKeys: List<Any>): OrderChangesParameter {
        val orderItems = mutableListOf<OrderChangesParameter.OrderItem>()
        for (serviceGroupItemKey in serviceGroupItemKeys) {
            // Each key is cast to ServiceGroupItemKey, so an element of any other type throws
            // ClassCastException here.
            val consumerItems = consumerIds.map { OrderChangesParameter.OrderItem(serviceGroupItemKey as ServiceGroupItemKey, it) }
            orderItems.addAll(consumerItems)
        }
        return OrderChangesParameter.createChangeDeparture(orderItems)
    }

    /**
     * sortedBy is stable and orders false before true, and associate keeps the last value for a
     * key. Results without a placement for a key are therefore overwritten by one with a
     * placement: (false, A), (true, B) leaves B. The map is emitted only after every placement and
     * transport call succeeds, and any single failure fails the whole Single.
     */
    override fun fetchOptionsPlacements(
            journeyDetails: JourneyDetails,
    ): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>> {
        // Placements are fetched per pricing token, and each token's results are expanded over
        // every segment key. A key reached through several tokens keeps a result that has a
        // placement when one exists.
        return Observable.fromIterable(journeyDetails.selectedPricingTokens)
                .flatMap { priceToken ->
                    travelsApiService.getPlacements(priceToken).flatMapObservable { optionsPlacements ->
                        Observable.fromIterable(journeyDetails.segmentDetails.keys)
                                .flatMapSingle { serviceGroupElementKey ->
                                    val placement = optionsPlacements
                                            .firstOrNull { it.serviceGroupKey == serviceGroupElementKey }

                                    // journey must be non-null; otherwise the NullPointerException
                                    // thrown inside flatMapSingle errors the stream.
                                    val segment = journeyDetails.journey!!.getSegment(serviceGroupElementKey)

                                    // A null placement is passed on as is, and fetchTransport then
                                    // returns an empty value without any network call.
                                    fetchTransport(segment, placement)
                                            .map { transport ->
                                                Pair(placement != null, OptionsPlacementsResult(
                                                        serviceGroupElementKey,
                                                        ImmutableMap.of(),
                                                        placement,
                                                        transport.value?.first,
                                                        transport.value?.second,
                                                ))
                                            }
                                }
                    }
                }
                .toList()
                .map { results ->
                    results.sortedBy { it.first }
                            .associate { it.second.serviceGroupElementKey to it.second }
                }
                .observeOnMain()
    }

    internal fun fetchTransport(
            segment: SJAPITimetableJourney.Segment,
            placement: Placement?,
    ): Single<Optional<Pair<Transport, TransportBlockedSeats>>> {
        // Transport is loaded only when the placement reports a seatmap and remote config enables
        // seatmaps. A null placement makes the comparison false.
        return if (placement?.hasSeatmap() == true && remoteConfig.isSeatmapEnabled) {
            // When no parameter can be built from the segment, the result is empty and no request
            // is made.
            val transportParameter = TransportParameter.create(segment)
                    ?: return Single.just(Optional.empty())

            // A transport failing isValid becomes an empty Optional rather than an error.
            val transport = transportsApiService.getTransport(transportParameter).filter(Transport::isValid).toOptionalSingle()
            // Blocked seats are requested even when the transport later turns out invalid.
            val blockedSeats = blockedSeatsApiService.getTransportBlockedSeats(transportParameter)

            // zip waits for both requests and fails if either fails. An empty transport discards
            // the blocked seats and yields an empty result.
            transport.zipWith(blockedSeats)
                    .map { (optionalTransport, seats) ->
                        Optional(optionalTransport.value?.let { Pair(it, seats) })
                    }.ensureObserveOnMain()
        } else {
            Single.just(Optional.empty())
        }
    }

    override fun changeDeparture(parameter: ChangeDepartureParameter): Single<SJAPIJourneyBooking> {
        return travelsApiService.changeDeparture(parameter)
    }

    /**
     * Returns the full attribute stream, whereas getModifyData takes only its first value.
     */
    override fun fetchConsumerAttributes(): Observable<ConsumerAttributes> {
        return travelData.consumerAttributes
    }
}

/*
 * Loads and prepares the data for rebooking one service group of an order, and sends the chosen
 * changes back through the orders API. getModifyData combines rebook prices, the order and
 * consumer attributes, checks that a rebook is allowed, and builds the parameter the screen works
 * from; when a rebook is not allowed it unlocks the cart token instead. makeChanges sends the body
 * that createChangesParameter builds, and unlockCartToken releases a cart token.
 * fetchOptionsPlacements and fetchTransport gather options, placements and seat map data for the
 * selected pricing tokens, and deliver their results on the main thread.
 */
package se.sj.android.ticket.modify.rebook

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.api.RemoteConfig
import se.sj.android.api.SeatmapBlockedSeatsApiService
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.objects.RebookPrices
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.api.objects.Transport
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.parameters.TransportParameter
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.toOptionalSingle
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase2.compartment.CompartmentInformation
import se.sj.android.repositories.NightTrainInformationRepository
import se.sj.android.repositories.OptionsPlacementsResult
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.modify.CannotBeModifiedException
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter
import com.melsanor.apputils.rxjava.util.emptyConsumer

class RebookTicketModelImpl @Inject constructor(
    private val ordersApiService: OrdersApiService,
    private val orderRepository: OrderRepository,
    private val travelsApiService: TravelsApiService,
    private val transportsApiService: TransportsApiService,
    private val blockedSeatsApiService: SeatmapBlockedSeatsApiService,
    private val travelData: TravelData,
    private val remoteConfig: RemoteConfig,
    private val accountManager: AccountManager,
    private val nightTrainInformationRepository: NightTrainInformationRepository,
) : RebookTicketModel {

    /**
     * Waits for all three sources, and consumer attributes only contribute their first value, so
     * an empty attributes stream fails the whole zip. Any exception thrown inside the zipper,
     * including the rethrown CannotBeModifiedException, becomes the error of the returned Single.
     */
    override fun getModifyData(cartToken: String, serviceGroupId: String, disrupted: Boolean): Single<BaseModifyOrderParameter> = Single.zip(
        fetchRebookPrices(cartToken = cartToken, serviceGroupId = serviceGroupId),
        fetchOrder(cartToken = cartToken),
        travelData.consumerAttributes.firstOrError(),
    ) { rebookPriceResult, order, consumerAttributes ->
        val rebookChoice = Modificationprice.getRebookPossibleChoice(disrupted)
        // Prices for other service groups are dropped here, so both the possibility check and the
        // built parameter only see items of serviceGroupId.
        val list = rebookPriceResult.rebookPrices.filter { it.serviceGroupItemKey.groupId == serviceGroupId }
        try {
            checkIfPossible(rebuyPrices = list, disrupted = disrupted)
        } catch (e: CannotBeModifiedException) {
            // The token from the price response is unlocked, not the one passed in. The unlock is
            // not awaited, so the caller gets the error without waiting for the unlock to finish.
            unlockCartToken(cartToken = rebookPriceResult.cartToken).subscribe(
                emptyConsumer(),
                RebookTicketModelImplGetModifyDataLambdaInlinedFireAndForgetClosure3x1<SJAPICartToken>(),
            )
            throw e
        }

        // rebuyInformations is taken from the regular rebook entry of each price, skipping prices
        // that have none, and flattened into one list.
        ModifyOrderParameter.create(
            order = order,
            prices = list,
            serviceGroupId = serviceGroupId,
            cartToken = rebookPriceResult.cartToken,
            consumerAttributes = consumerAttributes,
            modifiable = rebookChoice,
            loggedInCustomer = accountManager.loggedInCustomer,
            rebuyInformations = list.map { it.rebook }.mapNotNull { it?.rebuyInformations }.flatten(),
            disrupted = disrupted,
        )
    }

    private fun fetchRebookPrices(cartToken: String, serviceGroupId: String): Single<RebookPrices> {
        return orderRepository.fetchRebookPrices(cartToken = cartToken, serviceGroupId = serviceGroupId)
    }

    private fun fetchOrder(cartToken: String): Single<SJAPIOrder> {
        return ordersApiService.getOrder(cartToken = cartToken)
    }

    // Rebooking is possible when at least one consumer can rebook all of their items
    private fun checkIfPossible(rebuyPrices: List<Modificationprice>, disrupted: Boolean) {
        // The disrupted flag picks the disruption rebook entry instead of the regular one, and a
        // null entry counts as not possible. Example: consumer A has two prices, one of them not
        // possible, and consumer B has one possible price; A is filtered out and B remains, so the
        // method returns. With an empty price list no consumer remains, so it throws.
        val consumerIdToDiscounts = rebuyPrices.groupBy { it.consumerId }
        val possible = consumerIdToDiscounts
            .mapValues { (_, discounts) -> discounts.map { if (disrupted) it.disruptionRebook else it.rebook } }
            .filter { (_, rebookPrices) -> rebookPrices.all { it?.possibleChoice == true } }

        if (possible.isNotEmpty()) {
            return
        }

        val (title, message) = getErrorStrings(rebuyPrices, disrupted)
        throw CannotBeModifiedException(title, message)
    }

    /**
     * Collects the unavailable reasons from the same entry that the check above used, and returns
     * string resource ids. Only the LOYALTY_SERVICE reason selects the points rebook texts; any
     * other reason, or no reason, gives the discount texts.
     */
    private fun getErrorStrings(rebuyPrices: List<Modificationprice>, disrupted: Boolean): Pair<Int, Int> {
        val reasons = rebuyPrices
            .map { if (disrupted) it.disruptionRebook else it.rebook }
            .mapNotNull { it?.rebuyUnavailableReasons }
            .flatten()

        val title = when {
            reasons.isEmpty() -> R.string.tickets_discountCannotBeRebooked_error_title
            reasons.contains("LOYALTY_SERVICE") -> R.string.modify_ticket_points_rebook_title
            else -> R.string.tickets_discountCannotBeRebooked_error_title
        }

        val message = when {
            reasons.isEmpty() -> R.string.tickets_discountCannotBeRebooked_error_message
            reasons.contains("LOYALTY_SERVICE") -> R.string.modify_ticket_points_rebook_error_message
            else -> R.string.tickets_discountCannotBeRebooked_error_message
        }

        return title to message
    }

    override fun unlockCartToken(
        cartToken: String,
        rollBack: Boolean,
    ): Single<SJAPICartToken> = ordersApiService.unlockCartToken(cartToken, rollBack)

    override fun makeChanges(
        cartToken: String,
        parameter: OrderChangesParameter,
    ): Single<RebookChanges> = ordersApiService.rebookChanges(
        cartToken = cartToken,
        orderChangesParameter = parameter,
    )

    override fun createChangesParameter(
        serviceGroupId: String,
        consumerIds: List<String>,
        serviceGroupItemKeys: List<Any>,
        disrupted: Boolean,
    ): OrderChangesParameter {
        // Builds one item for each pair of key and consumer, grouped key by key: two keys and
        // three consumers give six items. Each key must be a ServiceGroupItemKey, or the cast
        // throws ClassCastException.
        val orderItems = serviceGroupItemKeys.flatMap { key ->
            consumerIds.map { consumerId ->
                OrderChangesParameter.OrderItem(
                    serviceGroupItemKey = key as ServiceGroupItemKey,
                    consumerId = consumerId,
                )
            }
        }

        return if (disrupted) {
            OrderChangesParameter.createDisruptionRebook(orderItems)
        } else {
            OrderChangesParameter.createRebook(orderItems)
        }
    }

    override fun getCompartmentInformations(): Single<List<CompartmentInformation>> {
        return nightTrainInformationRepository.getCompartmentInformations()
            .observeOnMain()
    }

    /**
     * sortedBy on a boolean puts results with neither a placement nor options first, and
     * associateBy keeps the last value it sees for a key, so the fuller results overwrite them.
     * The sort is stable, so within each group the merged response order is kept.
     */
    override fun fetchOptionsPlacements(journeyDetails: JourneyDetails): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>> {
        // One options and placements request per selected pricing token, merged without ordering;
        // the map is keyed by service group element key, and a key reached through several tokens
        // keeps a result that has a placement or options when one exists.
        return Observable.fromIterable(journeyDetails.selectedPricingTokens)
            .flatMap { priceToken ->
                travelsApiService.getOptionsPlacements(priceToken).flatMapObservable(
                    RebookTicketModelImplFetchOptionsPlacementsClosure1x1(journeyDetails, this),
                )
            }
            .toList()
            .map { results ->
                results.sortedBy { it.placement != null || it.options.isNotEmpty() }
                    .associateBy(RebookTicketModelImplFetchOptionsPlacementsClosure2)
            }
            .observeOnMain()
    }

    internal fun fetchTransport(
        segment: SJAPITimetableJourney.Segment,
        placement: Placement?,
    ): Single<Optional<Pair<Transport, TransportBlockedSeats>>> {
        // Seat map data is only requested when the placement has a seat map and remote config
        // enables it. Otherwise, or when no TransportParameter can be built for the segment, an
        // empty Optional is returned without a network call.
        return if (placement != null && placement.hasSeatmap() && remoteConfig.isSeatmapEnabled) {
            val parameter = TransportParameter.create(segment)
                ?: return Single.just(Optional.empty())

            // The transport request and the blocked seats request share one parameter. filter
            // turns the transport Single into a Maybe, and toOptionalSingle turns it back into a
            // Single before it is zipped with the blocked seats.
            transportsApiService.getTransport(parameter)
                .filter(RebookTicketModelImplFetchTransportClosure)
                .toOptionalSingle()
                .zipWith(blockedSeatsApiService.getTransportBlockedSeats(parameter))
                .map(RebookTicketModelImplFetchTransportClosure2)
                .ensureObserveOnMain()
        } else {
            Single.just(Optional.empty())
        }
    }

    /**
     * Returns the whole attributes stream, whereas getModifyData only takes its first value.
     */
    override fun fetchConsumerAttributes(): Observable<ConsumerAttributes> = travelData.consumerAttributes
}

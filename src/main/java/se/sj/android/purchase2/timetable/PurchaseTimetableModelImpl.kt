/*
 * Backs the timetable step of a purchase flow by turning the screen's TimetableParameter and the
 * chosen travellers into search requests, loading timetables for a date and filter, and converting
 * API journeys into UI journeys. The parameter type picks one of three ways to get search data: a
 * cached network search with retries for purchases, a route search for rebooking, or data built
 * directly from the parameter when changing departure. observeTimetable builds on that search data
 * by switching to the cached timetable for its token and combining it with information rules,
 * while toEvents and createJourneys drop departed journeys and group alternatives under
 * disturbance events. Selection, compartment and price calls are passed on to
 * PurchaseJourneyModel, which, with PurchaseJourneyState and PurchaseJourneyCache, holds the state
 * shared with the rest of the flow.
 */
package se.sj.android.purchase2.timetable

import android.content.Context

import androidx.collection.ArrayMap
import androidx.collection.LruCache

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.toImmutableMap
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges
import com.melsanor.apputils.rxjava.util.retryNetworkRequest
import com.jakewharton.rx.ReplayingShare

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIPricingToken
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.Disturbance
import se.sj.android.api.parameters.SJAPICustomerParameter
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.parameters.TimetableSearchRouteDataParameter
import se.sj.android.api.parameters.asParameter
import se.sj.android.api.services.TravelsApiService
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.completeOnError
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseJourneyCache
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.repositories.RushHourInformationRepository
import se.sj.android.util.DataResult
import se.sj.android.util.concatWithFailureAsError
import se.sj.android.util.suppressNonSuccessAfterSuccess
import se.sj.android.util.wrapInDataResult
import se.sj.android.util.DateUtils

/**
 * Dagger creates one instance per fragment scope, so the search data cache and the shared streams
 * below last as long as that component and are reused by every subscriber inside it.
 */
@FragmentScope
class PurchaseTimetableModelImpl @Inject constructor(
    private val context: Context,
    internal val parameter: TimetableParameter,
    private val cache: PurchaseJourneyCache,
    private val state: PurchaseJourneyState,
    internal val preferences: Preferences,
    private val purchaseJourneyModel: PurchaseJourneyModel,
    accountManager: AccountManager,
    private val travelData: TravelData,
    private val travelsApiService: TravelsApiService,
    private val rushHourRepository: RushHourInformationRepository,
    private val flavor: ProductFlavor,
) : PurchaseTimetableModel {
    internal val allowedCalendarRangeCalculator = AllowedCalendarRangeCalculator()

    // Shared search data requests per parameter, retried on network errors until a success arrives.
    private val searchDataCache = object : LruCache<TimetableSearchDataParameter, Observable<DataResult<SearchDatas>>>(15) {
        // LruCache calls create only on a cache miss and stores the result, so at most 15 distinct
        // search parameters keep their shared request alive; a parameter that is evicted gets a
        // new request the next time it is asked for.
        override fun create(searchDataParameter: TimetableSearchDataParameter): Observable<DataResult<SearchDatas>> {
            // ReplayingShare comes after ensureObserveOnMain, so one network call is shared by all
            // subscribers and a late subscriber gets the last emitted value at once.
            // completeOnError turns a terminal error into completion, and takeUntil ends the
            // stream once its predicate accepts an emission.
            return createSearchDatas(searchDataParameter)
                .ensureObserveOnMain()
                .toObservable()
                .compose(ReplayingShare.instance())
                .wrapInDataResult()
                .concatWithFailureAsError()
                .retryNetworkRequest(
                    context,
                    ExponentialBackoff(3, TimeUnit.SECONDS),
                    retryIf = PurchaseTimetableModelImplSearchDataCacheCreateClosure1x1,
                )
                .completeOnError()
                .suppressNonSuccessAfterSuccess()
                .takeUntil { PurchaseTimetableModelImplSearchDataCacheCreateClosure1x2(it) }
        }
    }
    /**
     * Returns the same shared stream each time, so every caller shares one subscription to the
     * account manager.
     */
    override fun getLoyaltyMembership() = loyaltyMembership

    /**
     * replay(1).refCount() subscribes upstream when the first observer arrives, replays the latest
     * membership to later observers, and disconnects when the last one leaves.
     */
    private val loyaltyMembership: ObservableSource<Optional<TimetableLoyaltyMembership>> =
        accountManager
            .observeLoggedInCustomer()
            .map { PurchaseTimetableModelImplLoyaltyMembershipClosure(it) }
            .replay(1).refCount()
    override fun getAllowedCalenderRange() = calenderRange

    /**
     * The lazy delegate builds the stream on first access, after construction has finished, so the
     * closure gets a fully initialised model through this.
     */
    private val calenderRange: Observable<Pair<LocalDate, LocalDate>> by lazy {
        val calculateRange = PurchaseTimetableModelImplAllowedCalenderRangeClosure2x1(this)
        // Traveller changes and each day change in the SJ time zone both recompute the range;
        // distinctUntilChanged drops a recomputed range equal to the one before it, so crossing
        // midnight only emits when the bounds really move.
        purchaseJourneyModel.travellers
            .reEmitWhenTimeUnitChanges(
                TimeUnit.DAYS,
                EnsureMainThreadScheduler,
                DateUtils.getSJTimeZone(),
            )
            .map { calculateRange(it) }
            .distinctUntilChanged()
    }

    override fun getRushHourBanner(): Single<Optional<RushHourBanner>> = rushHourRepository.getRushHourBanner()

    /**
     * Uses the filter saved with the journey parameter whose token equals the selected journey
     * token. When parameter.selectedJourneyToken is null, an entry with a null journeyToken also
     * matches. With no match, rebooking defaults to REBOOKING and every other parameter type
     * defaults to DEFAULT.
     */
    override fun getFilter(): TimetableFilter =
            state.journeyParameters
                .find { it.journeyToken == parameter.selectedJourneyToken }
                ?.filter
                ?: when (parameter) {
                    is RebookTimetableParameter -> TimetableFilter.REBOOKING
                    else -> TimetableFilter.DEFAULT
                }

    override fun addJourneyParameter(
        timetableToken: String,
        filter: TimetableFilter,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean,
    ) = purchaseJourneyModel.addJourneyParameter(
        timetableToken,
        filter,
        journeyToken,
        selectedJourneyToken,
        isOutboundJourney,
    )

    override fun addSelectedPrice(
        selectedJourneyToken: String?,
        priceTokenParameter: PriceTokenParameter,
    ) = purchaseJourneyModel.addSelectedPrice(
        selectedJourneyToken,
        priceTokenParameter,
    )

    /**
     * A single API call with no caching; searchDataCache wraps it so that requests with equal
     * parameters are shared.
     */
    private fun createSearchDatas(parameter: TimetableSearchDataParameter): Single<SearchDatas> {
        return travelsApiService.createSearchData(parameter).map { PurchaseTimetableModelImplCreateSearchDatasClosure(it) }
    }

    override fun observePickCompartmentParameter(
        pricingToken: String,
        timetableToken: String,
        journeyToken: String,
        timetableFilter: TimetableFilter,
        mode: PurchaseMode,
        isFlex: Boolean,
        departureTime: LocalDateTime,
    ): Observable<DataResult<PickCompartmentParameter>> {
        return purchaseJourneyModel.observePickCompartmentParameter(
            pricingToken,
            timetableToken,
            journeyToken,
            timetableFilter,
            mode,
            isFlex,
            departureTime,
        )
    }

    override fun saveCompartmentResult(
        pickCompartmentResult: PickCompartmentResult,
        pricingToken: String,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean,
    ) {
        purchaseJourneyModel.saveCompartmentResult(
            pickCompartmentResult,
            pricingToken,
            journeyToken,
            selectedJourneyToken,
            isOutboundJourney,
        )
    }

    /**
     * Emits Loading, then Failure or Success for each search data result. Loading and Failure pass
     * straight through without touching the timetable cache.
     */
    override fun observeTimetable(
        date: LocalDate,
        filter: TimetableFilter,
        includeDeparted: Boolean,
    ): Observable<DataResult<Pair<SearchData, ModelTimetable>>> {
        // switchMap drops the timetable subscription of the previous search data as soon as a new
        // search result arrives, so results from a stale search are never combined with newer
        // data.
        return observeSearchData(date, filter)
            .switchMap { searchDataResult ->
                when (searchDataResult) {
                    DataResult.Loading -> Observable.just(DataResult.Loading)
                    is DataResult.Failure -> Observable.just(searchDataResult)
                    is DataResult.Success -> {
                        val searchData = searchDataResult.value
                        // The timetable is re-emitted whenever the minute changes, so work done
                        // downstream that depends on the current clock, such as hiding departed
                        // journeys, is redone even when the cached timetable itself does not
                        // change.
                        val timetable =
                            cache.observeTimetable(
                                searchData.timetableToken,
                                searchData.filter.filterParameter,
                            ).reEmitWhenTimeUnitChanges(
                                timeUnit = TimeUnit.MINUTES,
                                scheduler = EnsureMainThreadScheduler,
                            )

                        val combineWithRules =
                            PurchaseTimetableModelImplObserveTimetableClosure1x1(searchData, this, includeDeparted)
                        // combineLatest emits nothing until both the timetable and the information
                        // rules have produced a value, then emits again whenever either one
                        // changes.
                        val result =
                            Observable.combineLatest(
                                timetable,
                                travelData.informationRules,
                            ) { timetable, rules ->
                                combineWithRules(timetable, rules)
                            }
                                .suppressNonSuccessAfterSuccess()
                        result
                    }
                }
            }
    }

    /**
     * Builds a request from the screen parameter alone: missing travellers become an empty list,
     * and the via station is only set when the filter has one. Unlike observeSearchDataParameter,
     * it keeps the cart token and sets no disturbance.
     */
    private fun createSearchDataParameter(
        date: LocalDate,
        filter: TimetableFilter,
    ): TimetableSearchDataParameter {
        val cartToken = parameter.cartToken
        val travellers =
            parameter.travellers
                ?.map { createConsumerParameter(it, date) }
                ?.toImmutableList()
                ?: ImmutableList.of()
        val outboundFromId = parameter.fromStationId
        val outboundToId = parameter.toStationId
        val fromStationParameter = BasicObjectParameter(outboundFromId)
        val toStationParameter = BasicObjectParameter(outboundToId)
        val viaStationParameter =
            filter.viaStationId
                ?.let { viaStationId ->
                    BasicObjectParameter(
                        viaStationId,
                    )
                }
        val promotionCode = parameter.promotionCode

        return TimetableSearchDataParameter(
            cartToken,
            travellers,
            date,
            fromStationParameter,
            toStationParameter,
            viaStationParameter,
            promotionCode,
        )
    }

    /**
     * Makes no network call and emits a single Success at once, so subscribers never see Loading
     * for a change of departure. Both pricing token fields come from parameter.pricingTokens and
     * are null when it is null; consumers is empty while consumerParameters holds the traveller
     * parameters.
     */
    private fun createSearchDataResultFromParameter(
        parameter: ChangeDepartureTimetableParameter,
        date: LocalDate,
        filter: TimetableFilter,
    ): Observable<DataResult<SearchData>> {
        val timetableSearchDataParameter = createSearchDataParameter(date, filter)
        val searchData =
            SearchData(
                date = date,
                timetableToken = parameter.timetableToken,
                route =
                    TimetableRoute(
                        fromStation = parameter.departureLocation,
                        toStation = parameter.arrivalLocation,
                    ),
                pricingTokens =
                    parameter.pricingTokens
                        ?.toImmutableMap()
                        ?.toPricingTokens(),
                nonDiscountedPricingTokens =
                    parameter.pricingTokens
                        ?.toImmutableMap()
                        ?.toPricingTokens(),
                departureLocation = parameter.departureLocation,
                arrivalLocation = parameter.arrivalLocation,
                consumerParameters = timetableSearchDataParameter.consumers,
                filter = filter,
                consumers =
                    ImmutableList.of(),
            )
        return Observable.just(DataResult.Success(searchData))
    }

    /**
     * Each distinct search parameter is looked up in searchDataCache, so equal parameters reuse
     * the same shared request instead of calling the API again. The !! relies on create never
     * returning null.
     */
    private fun observePurchaseSearchData(
        date: LocalDate,
        filter: TimetableFilter,
    ): Observable<DataResult<SearchData>> {
        val observeSearchDataParameter = observeSearchDataParameter(date, filter.viaStationId)
        val searchDatas =
            observeSearchDataParameter.switchMap { timetableSearchDataParameter ->
                searchDataCache.get(timetableSearchDataParameter)!!
            }
        val toSearchData = PurchaseTimetableModelImplObservePurchaseSearchDataClosure2(date, this, filter)
        // startWith makes Loading the first emission, before the cached request or the travellers
        // stream has produced anything. Each later traveller change recombines with the latest
        // search result.
        return Observable.combineLatest(
            searchDatas,
            purchaseJourneyModel.travellers,
        ) { searchDataResult, travellers ->
            toSearchData(searchDataResult, travellers)
        }
            .startWith(DataResult.Loading)
    }

    /**
     * The when has no else branch, so TimetableParameter must be a closed hierarchy; adding a new
     * subtype will not compile until this dispatch handles it.
     */
    override fun observeSearchData(
        date: LocalDate,
        filter: TimetableFilter,
    ) = when (parameter) {
        is PurchaseTimetableParameter -> observePurchaseSearchData(date, filter)
        is RebookTimetableParameter -> observeSearchRouteData(parameter, date, filter)
        is ChangeDepartureTimetableParameter -> {
            createSearchDataResultFromParameter(parameter, date, filter)
        }
    }

    /**
     * The cartToken, pricingTokens and travellers of the rebook parameter are read with !!, so any
     * of them being null throws. Request failures reach subscribers as an error signal, not as
     * DataResult.Failure, and no Loading value is emitted first.
     */
    private fun observeSearchRouteData(
        parameter: RebookTimetableParameter,
        date: LocalDate,
        filter: TimetableFilter,
    ): Observable<DataResult<SearchData>> {
        val outboundToId = parameter.toStationId
        val outboundFromId = parameter.fromStationId
        val toStationParameter = BasicObjectParameter(outboundToId)
        val fromStationParameter = BasicObjectParameter(outboundFromId)
        val viaStationParameter = filter.viaStationId?.let { viaStationId -> BasicObjectParameter(viaStationId) }
        // Only the token of the first pricing token value is sent; an empty map sends null.
        val searchRouteDataParameter =
            TimetableSearchRouteDataParameter(
                toStationParameter,
                fromStationParameter,
                viaStationParameter,
                parameter.cartToken!!,
                date,
                parameter.pricingTokens!!.values
                    .firstOrNull()
                    ?.token,
            )
        return travelsApiService.createSearchRouteData(searchRouteDataParameter)
            .map<DataResult<SearchData>> { searchData ->
                val consumers = searchData.consumers
                val timetableToken = searchData.timetableToken
                val selectedJourneyToken = searchData.pricingTokens.toPricingTokens()
                val selectedPricingKey: PurchaseJourneyTimetablePricingTokens =
                    searchData.pricingTokens.toPricingTokens()
                val departureLocation = searchData.departureLocation
                val arrivalLocation = searchData.arrivalLocation
                val consumerParameters =
                    parameter.travellers!!.map {
                        createConsumerParameter(it, date)
                    }.toImmutableList()
                // The route is taken from the rebook parameter's locations, while
                // departureLocation and arrivalLocation come from the API response.
                DataResult.Success(
                    SearchData(
                        date = date,
                        timetableToken = timetableToken,
                        route =
                            TimetableRoute(
                                fromStation = parameter.departureLocation,
                                toStation = parameter.arrivalLocation,
                            ),
                        pricingTokens = selectedJourneyToken,
                        nonDiscountedPricingTokens = selectedPricingKey,
                        departureLocation = departureLocation,
                        arrivalLocation = arrivalLocation,
                        consumers = consumers,
                        filter = filter,
                        consumerParameters = consumerParameters,
                    ),
                )
            }
            .toObservable()
    }

    private fun createConsumerParameter(
        traveller: Traveller,
        journeyDate: LocalDate,
    ) = traveller.asConsumerParameter(journeyDate)

    /**
     * Groups the timetable's alternatives under the events that affect them. Each alternative is
     * converted once and then added to the list of every event ID it refers to. For example, an
     * alternative with event IDs A and B appears in the alternatives of both events.
     */
    internal fun SJAPITimetable.toEvents(
        informationRules: SJAPIInformationRules,
        outboundJourneyDate: LocalDateTime,
        includeDeparted: Boolean,
    ): ImmutableList<ModelTimetable.Event> {
        // Create an intermediate map for looking up which Alternatives are affected by an Event.
        // The key is the Event ID and value is the ModelTimetable.Alternatives that are affected.
        val eventAlternatives: MutableMap<String, MutableList<ModelTimetable.Alternative>> = ArrayMap(events.size)
        alternatives.forEach { alternative ->
            val modelAlternative =
                ModelTimetable.Alternative(
                    route =
                        TimetableRoute(
                            fromStation = alternative.departureLocation,
                            toStation = alternative.arrivalLocation,
                        ),
                    journeys = alternative.journeys.createJourneys(informationRules, outboundJourneyDate, includeDeparted, this),
                )
            alternative.eventIds.forEach { id ->
                eventAlternatives.getOrPut(id) { mutableListOf() }.add(modelAlternative)
            }
        }

        // Events whose type PlannedDisturbanceType does not recognise are dropped. A known event
        // that no alternative points to gets an empty alternatives list rather than being left
        // out.
        return events.mapNotNull { event ->
            val type = PlannedDisturbanceType.fromConstant(event.type) ?: return@mapNotNull null
            ModelTimetable.Event(
                category = event.category,
                type = type,
                alternatives = eventAlternatives[event.id]?.toImmutableList() ?: ImmutableList.of(),
            )
        }
            .toImmutableList()
    }

    internal fun Collection<SJAPITimetableJourney>.createJourneys(
        informationRules: SJAPIInformationRules,
        outboundJourneyDate: LocalDateTime,
        includeAllDeparted: Boolean,
        timetable: SJAPITimetable,
    ): ImmutableList<TimetableJourney> {
        // The cut-off is taken once per collection, so all journeys in one call are compared with
        // the same instant in the SJ time zone.
        val cutOffTime = ZonedDateTime.now(ZoneId.of(DateUtils.getSJZoneId().id))
        return mapNotNull { apiJourney ->
            createJourney(
                apiJourney,
                cutOffTime,
                informationRules,
                outboundJourneyDate,
                includeAllDeparted,
                timetable,
            )
        }
            .toImmutableList()
    }

    /**
     * Returns null, which drops the journey, unless includeAllDeparted is set or the journey both
     * departs after the cut-off and does not depart before the outbound date, taken in the
     * device's default zone. For example, with an outbound journey at 10:00, a return journey
     * leaving at 09:30 the same day is dropped even if it is still in the future.
     */
    private fun createJourney(
        apiJourney: SJAPITimetableJourney,
        cutOffTime: ZonedDateTime,
        informationRules: SJAPIInformationRules,
        outboundJourneyDate: LocalDateTime,
        includeAllDeparted: Boolean,
        timetable: SJAPITimetable,
    ): TimetableJourney? {
        return if (includeAllDeparted || apiJourney.firstSegment.departureDateTime > cutOffTime) {
            if (includeAllDeparted ||
                !apiJourney.firstSegment.departureDateTime.isBefore(
                    outboundJourneyDate.atZone(
                        ZoneId.systemDefault(),
                    ),
                )
            ) {
                val rushHour =
                    timetable.rushHours
                        ?.find { it.id == apiJourney.rushHour?.rushHourReference }
                // True when this journey's reference appears among the journeys of any alternative
                // in the timetable.
                val nextJourneyIsFirstInAlternative =
                    timetable.alternatives
                        .flatMap { alternative -> alternative.journeys }
                        .any { alternativeJourney -> alternativeJourney.journeyReference == apiJourney.journeyReference }
                val convertedJourney =
                    purchaseJourneyModel.convertJourney(
                        apiJourney,
                        informationRules,
                        hasAlternateRoute = nextJourneyIsFirstInAlternative,
                        timetableRushHour = rushHour,
                    )
                // A journey that convertJourney cannot convert is dropped. A converted one is
                // flagged as being rebooked when its travel ID equals the parameter's booked
                // journey.
                convertedJourney?.copy(
                    isBeingRebooked =
                        convertedJourney.apiJourney.travelId == parameter.bookedJourney,
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * The block runs only when the receiver is null.
     */
    private inline fun <T> T?.orElse(block: () -> T) = this ?: block()

    /**
     * Returns the receiver unchanged when the condition is false, so a chain can apply one step
     * only for a given flavor.
     */
    private inline fun <T> T.letIf(
        condition: Boolean,
        block: (T) -> T,
    ) = if (condition) {
        block(this)
    } else {
        this
    }

    /**
     * Emits a new search parameter whenever its inputs change. distinctUntilChanged suppresses
     * equal parameters, so the cache lookup downstream is not redone for the same request.
     */
    private fun observeSearchDataParameter(
        date: LocalDate,
        filterViaStationId: String?,
    ): Observable<TimetableSearchDataParameter> {
        // When the screen parameter carries travellers, they are emitted once with no metadata.
        // Otherwise the parameter follows the live travellers of the journey model and the
        // consumer attributes, recomputing on every change of either.
        val travellerWithMvkMetadata =
            parameter.travellers
                ?.map {
                    SearchDataConsumerWithDisturbanceRows(
                        parameter = it.asConsumerParameter(date),
                        mvkTravellerMetaData = null,
                    )
                }
                ?.toImmutableList()
                ?.let { Observable.just(it) }
                .orElse {
                    Observable.combineLatest(
                        purchaseJourneyModel.travellers,
                        travelData.consumerAttributes,
                    ) { travellers, consumerAttributes ->
                        travellers.map { traveller ->
                            val travellerParameter = traveller.toConsumerParameter(date)
                            // In the Kvapp flavor, every traveller is searched with the adult
                            // consumer category, its person customer gets the traveller's customer
                            // ID, and the selected age is cleared.
                            val kvappParameter =
                                travellerParameter
                                    .letIf(flavor.isKvapp()) { consumerParameter ->
                                        consumerParameter.copy(
                                            consumerCategory = BasicObjectParameter.copyOf(consumerAttributes.adult.consumerCategory),
                                            personCustomer = consumerParameter.personCustomer?.copy(traveller.customerId),
                                            selectedAge = null,
                                        )
                                    }

                            SearchDataConsumerWithDisturbanceRows(
                                parameter = kvappParameter,
                                mvkTravellerMetaData = traveller.parameter.mvkTravellerMetaData,
                            )
                        }.toImmutableList()
                    }
                }

        return travellerWithMvkMetadata.map {
            val disturbance: Disturbance?
            if (flavor.isKvapp()) {
                // Collects the order item IDs from every traveller's metadata, skipping travellers
                // without any. Travellers taken from the screen parameter have null metadata, so
                // they add nothing.
                val orderItems =
                    buildList {
                        it.forEach { metadata ->
                            metadata.mvkTravellerMetaData
                                ?.orderItemIds
                                ?.let { ids ->
                                    addAll(
                                        ids,
                                    )
                                }
                        }
                    }

                // Stays null when the shared state has no disturbance, even in the Kvapp flavor.
                disturbance = state.disturbance?.withNewOrderItems(orderItems)
            } else {
                disturbance = null
            }
            val travellers =
                it
                    .map { travellerWithMvkMetadata ->
                        travellerWithMvkMetadata.parameter
                    }
                    .toImmutableList()

            val outboundFromId = parameter.fromStationId
            val outboundToId = parameter.toStationId
            val fromStationParameter = BasicObjectParameter(outboundFromId)
            val toStationParameter = BasicObjectParameter(outboundToId)
            val viaStationParameter =
                filterViaStationId?.let { viaStationId ->
                    BasicObjectParameter(
                        viaStationId,
                    )
                }
            val promotionCode = parameter.promotionCode

            // The cart token is always null on this path, unlike in createSearchDataParameter.
            TimetableSearchDataParameter(
                cartToken = null,
                travellers,
                date,
                fromStationParameter,
                toStationParameter,
                viaStationParameter,
                promotionCode,
                disturbance,
            )
        }
            .distinctUntilChanged()
    }

    private fun PurchaseJourneyTraveller.toConsumerParameter(journeyDate: LocalDate): SJAPISearchDataConsumerParameter {
        // A category supplied by the discount takes precedence over the traveller's own consumer
        // category.
        val consumerCategoryParameter =
            discount?.consumerCategory?.asParameter()
                ?: consumerCategory.consumerCategory.asParameter()
        val loyaltyCardParameter = loyaltyCardNumber
        val customerParameter =
            SJAPICustomerParameter(
                customerId,
                name,
            )
        val discountParameter = discount
        val discountTokenParameter = discountParameter?.discountCode?.id
        val discountInstanceParameter = discountParameter?.getDiscountInstance(journeyDate)
        val discountSecurityParameter = discountParameter?.getDiscountSecurity(journeyDate)
        // The age is sent only when the traveller's category has an age span and the discount does
        // not supply its own category; otherwise it is null.
        val ageParameter =
            age
                ?.takeIf { consumerCategory.hasAgeSpan && discountParameter?.consumerCategory == null }
                ?.toString()
        // Claims without a claim constant are left out of the set.
        val claimsParameter =
            selectedClaims.fold(ImmutableSet.builder<String>(selectedClaims.size)) { builder, claim ->
                val claimConstant = claim.claimConstant
                if (claimConstant != null) {
                    builder.add(claimConstant)
                }
                builder
            }.build()
        return SJAPISearchDataConsumerParameter(
            consumerCategoryParameter,
            loyaltyCardParameter,
            customerParameter,
            discountTokenParameter,
            discountInstanceParameter,
            discountSecurityParameter,
            ageParameter,
            claimsParameter,
        )
    }

    /**
     * The flex and comfort-class exclusion flags can only be true for a rebook parameter; every
     * other parameter type passes false for both.
     */
    override fun observePrice(
        token: PriceFetchToken,
        mode: PurchaseMode,
    ) = purchaseJourneyModel.observePrices(
        token,
        mode,
        parameter is RebookTimetableParameter && parameter.isFlex,
        parameter is RebookTimetableParameter && parameter.excludeComfortClass,
    )

    override fun isPriceCached(token: PriceFetchToken) = cache.isPriceCached(token)

    /**
     * The STANDARD entry is preferred, and the first value is used when it is missing, so an empty
     * map makes first() throw NoSuchElementException. POINTS and the company contract entry,
     * looked up under the parameter's companyContractKey, are null when absent.
     */
    internal fun ImmutableMap<String, SJAPIPricingToken>.toPricingTokens(): PurchaseJourneyTimetablePricingTokens =
        get("STANDARD")
            .let { standard ->
                PurchaseJourneyTimetablePricingTokens(
                    standard = standard ?: values.first(),
                    points = get("POINTS"),
                    companyContract = get(parameter.companyContractKey),
                )
            }
}

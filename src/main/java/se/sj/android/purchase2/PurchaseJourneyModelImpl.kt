/*
 * Turns the purchase journey's shared state, cached timetable and price data, travel reference
 * data and account data into reactive UI models, and writes the user's choices back into that
 * state. Most observe methods use combineLatest, so they emit nothing until every source has
 * emitted once, then re-emit whenever any source changes. Several streams instead use switchMap on
 * the selected price tokens, dropping the previous inner request whenever the selection changes.
 * Raw journeys and segments become TimetableJourney and TimetableSegment by matching information
 * rules into enum flag sets, and API prices are sorted into not available, sold out or available.
 * The add, save and persist methods write to PurchaseJourneyState, the travellers repository or
 * the logged-in customer.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import java.util.EnumSet
import javax.inject.Inject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.api.objects.InformationRulesConstants
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPIClassPrice
import se.sj.android.api.objects.SJAPICompartmentsPrices
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.Station
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.options.RuleWarningMatcher
import se.sj.android.purchase.journey.options.getMatchingJourneyInfoRulesForJourney
import se.sj.android.purchase.journey.options.getMatchingJourneyRulesForAllSegments
import se.sj.android.purchase.journey.options.getMatchingPriceRulesForAllSegments
import se.sj.android.purchase.journey.options.getTransportInformationIds
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.purchase2.food.SegmentFoodOption
import se.sj.android.purchase2.timetable.RushHour
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.purchase2.ui.TimetableCompartmentPrices
import se.sj.android.purchase2.ui.TimetableCompartmentsPrices
import se.sj.android.purchase2.ui.TimetableFlexibilityPrices
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableJourneyPart
import se.sj.android.purchase2.ui.PRICE_COMPARATOR
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableSegment
import se.sj.android.purchase2.ui.TimetableTrainType
import se.sj.android.purchase2.ui.toTimetableRoute
import se.sj.android.purchase2.util.calculatePossibleClaims
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.PersistableTraveller
import se.sj.android.repositories.TravellersRepository
import se.sj.android.util.DataResult
import se.sj.android.FileProviderAccess
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.SJAPISalesCategory
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.util.CommonErrorUtils
import com.melsanor.apputils.common.collect.toImmutableEnumSet

/**
 * Maps the API flexibility code to the UI enum: "FIX" gives NONE, "FLEX" gives REBOOKABLE and
 * "FULL" gives REFUNDABLE.
 */
fun SJAPISalesCategory.toFlexibility(): TimetablePrice.Flexibility {
    return when (flexibility) {
        "FIX" -> TimetablePrice.Flexibility.NONE
        "FLEX" -> TimetablePrice.Flexibility.REBOOKABLE
        "FULL" -> TimetablePrice.Flexibility.REFUNDABLE
        else -> {
            // An unknown code is reported through CommonErrorUtils.throwIfDebug; if that call
            // returns, the price is treated as having no flexibility rather than failing the whole
            // conversion.
            CommonErrorUtils.throwIfDebug(
                IllegalArgumentException("Unknown flexibility $flexibility"),
            )
            TimetablePrice.Flexibility.NONE
        }
    }
}

/**
 * Maps the API class type to the UI price class; note that "STANDARD_EXTENDED" becomes
 * STANDARD_PLUS. Unknown values take the same report-then-fall-back path as toFlexibility and end
 * at STANDARD.
 */
fun SJAPISalesCategory.toPriceClass(): TimetablePrice.PriceClass {
    return when (classType) {
        "STANDARD" -> TimetablePrice.PriceClass.STANDARD
        "STANDARD_EXTENDED" -> TimetablePrice.PriceClass.STANDARD_PLUS
        "COMFORT" -> TimetablePrice.PriceClass.COMFORT
        else -> {
            CommonErrorUtils.throwIfDebug(
                IllegalArgumentException("Unknown classType $classType"),
            )
            TimetablePrice.PriceClass.STANDARD
        }
    }
}

/**
 * Builds the UI traveller from its stored parameter. The consumer category is looked up by
 * consumerCategoryId, the possible claims are limited to those the category offers for this age
 * that the group also allows, and previously selected claims that are no longer possible are
 * dropped. Example: selectedClaims {SIT_IN_LAP} with possible claims {} yields an empty selection.
 * The discount is read from the map by discountId and is null when there is no entry for that key.
 */
internal fun PurchaseJourneyTravellerParameter.createTraveller(
    consumerAttributes: ConsumerAttributes,
    discounts: Map<String, UsableDiscount>,
    loggedInCustomer: LoggedInCustomer?,
    groupClaims: Set<TravellerClaim>,
    fileProviderAccess: FileProviderAccess,
): PurchaseJourneyTraveller {
    val category = consumerAttributes[consumerCategoryId]
    val claims = category.possibleClaims(age, groupClaims)
    // The photo URI is resolved on every call, whoever this traveller is; the constructor argument
    // below discards it for anyone but the logged-in customer.
    val versionedPhotoUri = LoggedInCustomer.getVersionedPhotoUriForLoading(loggedInCustomer, fileProviderAccess)
    return PurchaseJourneyTraveller(
        this,
        category,
        // Only the logged-in customer has a profile photo
        if (isLoggedInCustomer) versionedPhotoUri else null,
        discounts[discountId],
        claims,
        (selectedClaims.filterTo(EnumSet.noneOf(TravellerClaim::class.java)) { it in claims }).toImmutableEnumSet(),
    )
}

/**
 * Each operation code of the category goes through TravellerClaim.get; a null result is skipped by
 * mapNotNullTo, and a claim is kept only if the group-level set contains it and the operation's
 * restrictions match the age, which may be null. Collecting into an EnumSet also merges duplicates
 * when two operations yield the same claim.
 */
private fun ConsumerCategory.possibleClaims(
    age: Int?,
    groupClaims: Set<TravellerClaim>,
): ImmutableEnumSet<TravellerClaim> =
    (operations.mapNotNullTo(EnumSet.noneOf(TravellerClaim::class.java)) { operation ->
            TravellerClaim.get(operation.operation)
                ?.takeIf { groupClaims.contains(it) }
                ?.takeIf { operation.restrictions.matches(age) }
        }).toImmutableEnumSet()

/**
 * Has no fields beyond its injected collaborators, so all journey data comes from the state, the
 * cache and the repositories. Within one PurchaseJourneyScope component, every injection shares
 * this instance.
 */
@PurchaseJourneyScope
class PurchaseJourneyModelImpl @Inject constructor(
    private val travelData: TravelData,
    private val state: PurchaseJourneyState,
    private val discountsRepository: DiscountsRepository,
    private val travellersRepository: TravellersRepository,
    private val accountManager: AccountManager,
    internal val cache: PurchaseJourneyCache,
    internal val fileProviderAccess: FileProviderAccess,
) : PurchaseJourneyModel {

    // Re-emits the traveller whenever consumer attributes, usable discounts or the logged-in
    // customer change. Building the result is delegated to
    // PurchaseJourneyModelImplObserveTravellerClosure, which receives the parameter and this
    // model.
    override fun observeTraveller(traveller: PurchaseJourneyTravellerParameter): Observable<PurchaseJourneyTraveller> =
        Observable.combineLatest(
            travelData.consumerAttributes,
            discountsRepository.usableDiscounts,
            accountManager.observeLoggedInCustomer(),
            Function3(PurchaseJourneyModelImplObserveTravellerClosure(traveller, this)),
        )

    // Each read of this property builds a new combined stream, so every subscriber subscribes to
    // the four sources separately. Group claims are computed from the whole traveller list before
    // any single traveller is built, so adding or removing one traveller can change the claims
    // open to the others.
    override val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>
        get() = Observable.combineLatest(
            state.observeTravellers(),
            travelData.consumerAttributes,
            discountsRepository.usableDiscounts,
            accountManager.observeLoggedInCustomer(),
            Function4 { travellers, consumerAttributes, discounts, loggedInCustomer ->
                val groupClaims = consumerAttributes.calculatePossibleClaims(travellers)
                travellers.map {
                    // The logged-in customer arrives wrapped in an Optional; .value unwraps it to
                    // the nullable form createTraveller expects.
                    it.createTraveller(consumerAttributes, discounts, loggedInCustomer.value, groupClaims, fileProviderAccess)
                }.toImmutableList()
            },
        )

    // Travellers whose selected claims include SIT_IN_LAP are left out, so the list holds only
    // those with their own place. The decision uses the selected claims, not the possible ones,
    // and each remaining traveller is copied field by field into the older Traveller type.
    override fun observeNonChildrenInLapTravellers(): Observable<ImmutableList<Traveller>> =
        travellers.map { travellers ->
            travellers
                .filter { TravellerClaim.SIT_IN_LAP !in it.selectedClaims }
                .map { traveller ->
                    Traveller(
                        consumerCategory = traveller.consumerCategory,
                        storedTravellerId = traveller.storedTravellerId,
                        firstName = traveller.name.first,
                        lastName = traveller.name.last,
                        loyaltyCardNumber = traveller.loyaltyCardNumber,
                        consumerId = traveller.customerId,
                        discount = traveller.discount,
                        isLoggedInUser = traveller.isLoggedInCustomer,
                        canChangeDiscount = traveller.canChangeDiscount,
                        selectedAge = traveller.age,
                        photoUri = traveller.imageUri,
                    )
                }
                .toImmutableList()
        }

    // Takes one of two paths. For the logged-in customer the data goes into the account and the
    // parameter comes back unchanged. For anyone else with a full name it is saved in the
    // travellers repository, and the parameter comes back with the stored id.
    override fun persist(traveller: PurchaseJourneyTravellerParameter): Single<PurchaseJourneyTravellerParameter> {
        if (traveller.isLoggedInCustomer) {
            // Resolves the discount to the first value the repository emits; first(Optional.Empty)
            // yields Empty when the stream completes without a value, and a null discountId gives
            // Empty directly.
            val discount: Single<Optional<UsableDiscount>> = traveller.discountId
                ?.let { discountsRepository.observeDiscount(it).first(Optional.Empty) }
                ?: Single.just(Optional.Empty)
            return discount.map {
                // The account update runs inside map, so it happens only when the returned Single
                // is subscribed and the discount has resolved.
                accountManager.modifyLoggedInCustomer(PurchaseJourneyModelImplPersistClosure2x1(traveller, it))
                traveller
            }
        }
        val firstName = traveller.name.first
        val lastName = traveller.name.last
        // A traveller missing a first or last name is not saved; the parameter is returned as
        // given, so storedTravellerId keeps its old value, which may be null.
        if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) return Single.just(traveller)
        // After saving, PurchaseJourneyModelImplPersistClosure3 copies the repository's id onto
        // the parameter, so a new traveller is updated in later calls instead of added again.
        return travellersRepository.persist(
            PersistableTraveller(
                id = traveller.storedTravellerId,
                consumerCategoryId = traveller.consumerCategoryId,
                firstName = firstName,
                lastName = lastName,
                loyaltyCardNumber = traveller.loyaltyCardNumber,
                age = traveller.age,
            ),
        ).map(PurchaseJourneyModelImplPersistClosure3(traveller))
    }

    // Errors from the journey and timetable cache streams are replaced by values through
    // onErrorReturn, so one failed request ends its own stream with a value instead of failing the
    // combined stream. A journey that is loading or failed passes straight through; only a
    // successful journey is converted.
    override fun observeJourney(
        timetableToken: String,
        journeyToken: String,
        filter: SJAPITimetableFilterParameter,
        outboundJourney: Boolean,
    ): Observable<DataResult<TimetableJourney>> =
        Observable.combineLatest(
            cache.observeJourney(timetableToken, journeyToken, filter).onErrorReturn(PurchaseJourneyModelImplObserveJourneyClosure),
            cache.observeTimetable(timetableToken, filter).onErrorReturn { DataResult.Failure(it) },
            travelData.informationRules,
            Function3 { journey, timetable, informationRules ->
                when (journey) {
                    is DataResult.Loading -> DataResult.Loading
                    is DataResult.Failure -> journey
                    is DataResult.Success -> {
                        // The timetable is only extra context. While it is loading or has failed,
                        // rushHour is null and hasAlternateRoute is false, but the journey is
                        // still emitted.
                        val apiTimetable = (timetable as? DataResult.Success)?.value
                        // The timetable's rush-hour entry is chosen by matching its id against the
                        // journey's rush-hour reference; if the journey has no reference, no entry
                        // matches.
                        val rushHour = apiTimetable?.rushHours?.find { it.id == journey.value.rushHour?.rushHourReference }
                        // True when any alternative in the timetable lists a journey with the same
                        // journeyReference as this one.
                        val hasAlternateRoute = apiTimetable?.alternatives.orEmpty()
                            .any { alternative -> alternative.journeys.any { it.journeyReference == journey.value.journeyReference } }
                        DataResult.Success(toTimetableJourney(journey.value, informationRules, outboundJourney, hasAlternateRoute, rushHour))
                    }
                }
            },
        )

    // Unconverted form of observeJourney's journey stream; an error is passed to
    // PurchaseJourneyModelImplObserveSJAPIJourneyClosure, whose return value is emitted before the
    // stream completes.
    override fun observeSJAPIJourney(
        timetableToken: String,
        journeyToken: String,
        filter: SJAPITimetableFilterParameter,
    ): Observable<DataResult<SJAPITimetableJourney>> =
        cache.observeJourney(timetableToken, journeyToken, filter).onErrorReturn(PurchaseJourneyModelImplObserveSJAPIJourneyClosure)

    // The common price path used by observePrices, observePickCompartmentParameter and
    // observeSJAPIJourneyPrices: every cache emission for the token passes through a closure built
    // from mode and isFlex.
    private fun observePricesAndUpdateState(token: PriceFetchToken, mode: PurchaseMode, isFlex: Boolean): Observable<DataResult<SJAPIJourneyPrices>> =
        cache.observePrices(token).map(PurchaseJourneyModelImplObservePricesAndUpdateStateClosure(mode, isFlex))

    // Re-emits whenever the prices, the selected price tokens or the value mapped from the
    // logged-in customer changes. The final TimetablePrices is built by
    // PurchaseJourneyModelImplObservePricesClosure2 from the token, excludeComfortClass and this
    // model.
    override fun observePrices(token: PriceFetchToken, mode: PurchaseMode, isFlex: Boolean, excludeComfortClass: Boolean): Observable<TimetablePrices> =
        Observable.combineLatest(
            observePricesAndUpdateState(token, mode, isFlex),
            state.observeSelectedPriceTokens(),
            accountManager.observeLoggedInCustomer().map(PurchaseJourneyModelImplObservePricesClosure),
            Function3(PurchaseJourneyModelImplObservePricesClosure2(token, excludeComfortClass, this)),
        )

    // Derives the included option ids from the same options stream that drives the food options,
    // so it follows the current price selection too.
    override fun observeIncludedOptionIds(journeyToken: String): Observable<ImmutableList<String>> =
        observeOptions(journeyToken).map(PurchaseJourneyModelImplObserveIncludedOptionIdsClosure)

    // Each time the selected price tokens change, switchMap drops the previous options request and
    // subscribes to the one the closure returns. A null from the closure becomes an empty stream,
    // so nothing is emitted until the selection produces a request.
    private fun observeOptions(journeyToken: String): Observable<DataResult<SJAPIOptions>> {
        val closure = PurchaseJourneyModelImplObserveAPIOptionsClosure(journeyToken, this)
        return state.observeSelectedPriceTokens().switchMap { closure(it) ?: Observable.empty() }
    }

    // Combines the journey's prices with the current selection, the travellers who need their own
    // place, and stored seat-selection details. The selected price is found by taking the selected
    // token whose journeyToken matches, then resolving its priceToken in the transport prices; any
    // missing step gives null. The previous compartment is the first stored segment detail tagged
    // with this journeyToken. hideFullFlexPrice is true only when rebooking a flexible ticket, and
    // salesCategoriesValidities is always empty.
    override fun observePickCompartmentParameter(
        pricingToken: String,
        timetableToken: String,
        journeyToken: String,
        timetableFilter: TimetableFilter,
        mode: PurchaseMode,
        isFlex: Boolean,
        departureTime: LocalDateTime,
    ): Observable<DataResult<PickCompartmentParameter>> =
        Observable.combineLatest(
            observePricesAndUpdateState(PriceFetchToken(pricingToken, journeyToken), mode, isFlex),
            state.observeSelectedPriceTokens(),
            observeNonChildrenInLapTravellers(),
            state.observeSegmentDetailsForSeatSelection(),
            Function4 { prices, selectedPrices, consumers, segmentDetails ->
                when (prices) {
                    is DataResult.Loading -> DataResult.Loading
                    is DataResult.Failure -> prices
                    is DataResult.Success -> DataResult.Success(
                        PickCompartmentParameter(
                            prices = prices.value,
                            selectedPrice = selectedPrices.find { it.journeyToken == journeyToken }
                                ?.priceToken
                                ?.let { prices.value.transport.getPriceInformation(it) },
                            previouslySelectedCompartment = segmentDetails.values.firstOrNull { it.journeyToken == journeyToken }?.segmentDetails,
                            consumers = consumers,
                            salesCategoriesValidities = emptyList(),
                            hideFullFlexPrice = mode == PurchaseMode.REBOOKING && isFlex,
                            journeyToken = journeyToken,
                            pricingToken = pricingToken,
                            departureTime = departureTime,
                        ),
                    )
                }
            },
        )

    // Each time the reference data emits, switchMap moves to the new deadline stream for the
    // departure time and drops the old one.
    override fun observeBookingDeadline(departureTime: LocalDateTime): Observable<BookingDeadlineState> =
        travelData.travelReferenceData.switchMap(PurchaseJourneyModelImplObserveBookingDeadlineClosure(departureTime))

    // Pairs the journey prices with the selected price tokens so that the closure can pick the
    // price information for this token's current selection.
    override fun observeSJAPIPriceInformation(token: PriceFetchToken, mode: PurchaseMode): Observable<DataResult<SJAPIPriceInformation?>> =
        Observable.combineLatest(
            observeSJAPIJourneyPrices(token, mode),
            state.observeSelectedPriceTokens(),
            BiFunction(PurchaseJourneyModelImplObserveSJAPIPriceInformationClosure(token)),
        )

    // Runs the common price path with isFlex fixed to false.
    override fun observeSJAPIJourneyPrices(token: PriceFetchToken, mode: PurchaseMode): Observable<DataResult<SJAPIJourneyPrices>> =
        observePricesAndUpdateState(token, mode, false)

    // Follows the same selection-driven switchMap as observeOptions: a new request for each change
    // of selected tokens, and nothing while the closure returns null.
    override fun observePlacements(journeyToken: String): Observable<DataResult<List<Placement>>> {
        val closure = PurchaseJourneyModelImplObservePlacementsClosure(journeyToken, this)
        return state.observeSelectedPriceTokens().switchMap { closure(it) ?: Observable.empty() }
    }

    // Loading and failed results are filtered out, so subscribers see only successful options and
    // never an error state from this stream.
    override fun observeSJAPIOptions(journeyToken: String): Observable<SJAPIOptions> =
        observeOptions(journeyToken).ofType(DataResult.Success::class.java).map { it.value as SJAPIOptions }

    override fun addJourneyParameter(
        timetableToken: String,
        timetableFilter: TimetableFilter,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean,
    ) {
        // When the user changes a journey that was already chosen, the parameter under the old
        // token is replaced in place; otherwise it is appended as a new leg.
        val parameter = TimetableJourneyParameter(timetableToken, timetableFilter, journeyToken, isOutboundJourney)
        if (selectedJourneyToken != null) {
            state.replaceJourneyParameter(selectedJourneyToken, parameter)
        } else {
            state.addJourneyParameter(parameter)
        }
    }

    // When replacing, the old price token is removed first and the selection is then replaced
    // under the old journey token; a new choice is simply added. In both branches a
    // PriceFetchToken made from the pricing and journey tokens is registered in the state.
    override fun addSelectedPrice(selectedJourneyToken: String?, priceParameter: PriceTokenParameter) {
        if (selectedJourneyToken != null) {
            state.removePriceToken(selectedJourneyToken)
            state.replaceSelectedPriceToken(selectedJourneyToken, priceParameter)
        } else {
            state.addSelectedPriceToken(priceParameter)
        }
        state.addPriceParameter(PriceFetchToken(priceParameter.pricingToken, priceParameter.journeyToken))
    }

    override fun saveCompartmentResult(
        pickCompartmentResult: PickCompartmentResult,
        pricingToken: String,
        journeyToken: String,
        selectedJourneyToken: String?,
        isOutboundJourney: Boolean,
    ) {
        // Without a selected price nothing is stored at all, and the segment details of the result
        // are discarded along with it.
        val selectedPrice = pickCompartmentResult.selectedPrice ?: return
        // A compartment choice is always recorded as a BED price; class and flexibility are
        // derived from its sales category through the mappers at the top of this file, and
        // compartmentType is null when the price has no placement properties.
        addSelectedPrice(
            selectedJourneyToken,
            PriceTokenParameter(
                priceToken = selectedPrice.priceToken,
                priceClass = selectedPrice.salesCategory.toPriceClass(),
                flexibility = selectedPrice.salesCategory.toFlexibility(),
                priceType = TimetablePrice.PriceType.BED,
                pricingToken = pricingToken,
                journeyToken = journeyToken,
                compartmentType = selectedPrice.compartmentPlacementProperties?.compartmentPropertyKey,
                isOutboundJourney = isOutboundJourney,
            ),
        )
        // Each segment detail is stored under its key and tagged with journeyToken;
        // observePickCompartmentParameter later reads it back by that token as the previously
        // selected compartment.
        pickCompartmentResult.segmentDetails.forEach { (key, segmentDetails) ->
            state.addOrUpdateSegmentDetailForSeatSelection(key, segmentDetails, journeyToken)
        }
    }

    // Re-emits whenever the station list changes; the closure picks the station with this id as an
    // Optional.
    override fun observeStation(stationId: String): Observable<Optional<Station>> =
        travelData.stations.map(PurchaseJourneyModelImplObserveStationClosure(stationId))

    // Options are grouped by service group key into one SegmentFoodOption per group, and each
    // consumer option becomes one traveller within it. The chosen food is looked up under the
    // group key, then the consumer index, then the option component id. Loading and failure map
    // directly to FoodOptions states.
    override fun observeFoodOptions(journeyToken: String): Observable<FoodOptions> =
        Observable.combineLatest(
            observeOptions(journeyToken),
            state.observeTravellers(),
            state.observeSelectedFoodOptions(),
            Function3 { options, travellers, selectedFoodOptions ->
                when (options) {
                    is DataResult.Loading -> FoodOptions.Loading
                    is DataResult.Failure -> FoodOptions.Failed(options.error)
                    is DataResult.Success -> FoodOptions.Success(
                        options.value.options
                            .groupBy { it.serviceGroupKey }
                            .map { (key, consumerOptions) ->
                                SegmentFoodOption(
                                    key,
                                    consumerOptions.map { consumerOption ->
                                        val selected = selectedFoodOptions[key]?.consumer?.get(consumerOption.consumerIndex)?.options
                                        // The name comes from the state's traveller at the same
                                        // index, with Name.EMPTY when the index is out of range.
                                        // The chosen variant is the one whose optionId equals the
                                        // stored choice for this component, and null when nothing
                                        // has been chosen.
                                        se.sj.android.purchase2.food.Traveller(
                                            consumerOption.consumerIndex,
                                            travellers.getOrNull(consumerOption.consumerIndex)?.name ?: Name.EMPTY,
                                            consumerOption.options.map { option ->
                                                se.sj.android.purchase2.food.Option(
                                                    id = option.component.id,
                                                    name = option.component.name,
                                                    variants = option.variants,
                                                    selectedFood = option.variants.find { it.optionId == selected?.get(option.component.id) },
                                                )
                                            },
                                        )
                                    },
                                )
                            },
                    )
                }
            },
        )

    // Splits one class price into its three flexibility levels: fix as NONE, flex as REBOOKABLE
    // and full as REFUNDABLE, each through the nullable-receiver converter below.
    internal fun toTimetablePrice(
        classPrice: SJAPIClassPrice,
        availablePoints: Int,
        priceClass: TimetablePrice.PriceClass,
        priceType: TimetablePrice.PriceType,
        selectedPriceToken: PriceTokenParameter?,
    ): TimetableFlexibilityPrices = TimetableFlexibilityPrices(
        regular = classPrice.fix.toTimetablePrice(availablePoints, priceClass, priceType, TimetablePrice.Flexibility.NONE, selectedPriceToken),
        rebookable = classPrice.flex.toTimetablePrice(availablePoints, priceClass, priceType, TimetablePrice.Flexibility.REBOOKABLE, selectedPriceToken),
        refundable = classPrice.full.toTimetablePrice(availablePoints, priceClass, priceType, TimetablePrice.Flexibility.REFUNDABLE, selectedPriceToken),
    )

    // Builds compartment prices for each journey part, all priced as STANDARD class and BED type,
    // then sums up the offer from the cheapest price across the parts.
    internal fun toTimetablePrice(
        compartmentPrice: SJAPICompartmentsPrices,
        availablePoints: Int,
        selectedPriceToken: PriceTokenParameter?,
    ): TimetableCompartmentsPrices {
        // An offer flagged as having no prices is not available, whatever its journey parts
        // contain.
        if (!compartmentPrice.hasPrices) return TimetableCompartmentsPrices.NotAvailable
        val journeyParts = compartmentPrice.journeyParts.map { journeyPart ->
            TimetableJourneyPart(
                journeyPart.compartmentRoute.toTimetableRoute(),
                journeyPart.compartments.map { compartment ->
                    TimetableCompartmentPrices(
                        compartment.compartmentType,
                        toTimetablePrice(
                            compartment.flexibility,
                            availablePoints,
                            TimetablePrice.PriceClass.STANDARD,
                            TimetablePrice.PriceType.BED,
                            selectedPriceToken,
                        ),
                    )
                }.toImmutableList(),
            )
        }.toImmutableList()
        // For each part, the closure takes the cheapest flexibility price of its cheapest
        // compartment; minWithOrNull then picks the lowest under PRICE_COMPARATOR. With no journey
        // parts the result is null, and the offer is reported as not available.
        val cheapest = journeyParts.mapNotNull(PurchaseJourneyModelImplToTimetablePriceClosure2).minWithOrNull(PRICE_COMPARATOR)
            ?: return TimetableCompartmentsPrices.NotAvailable
        // When the best price across all parts is sold out, the whole offer is reported as sold
        // out rather than available.
        if (cheapest is TimetablePrice.SoldOut) return TimetableCompartmentsPrices.SoldOut
        // A missing compartment property token becomes an empty string.
        return TimetableCompartmentsPrices.Available(compartmentPrice.compartmentPropertyToken ?: "", journeyParts, cheapest)
    }

    // Sorts one API price into three states: a null receiver or a price that does not exist is
    // NotAvailable, one that is sold out or has no price value is SoldOut, and anything else is
    // Available. isSelected needs a non-null token equal to the selected one. canAfford is true
    // for any price that is not paid in points; a points price is checked against availablePoints.
    private fun SJAPIPriceInformation?.toTimetablePrice(
        availablePoints: Int,
        priceClass: TimetablePrice.PriceClass,
        priceType: TimetablePrice.PriceType,
        flexibility: TimetablePrice.Flexibility,
        selectedPriceToken: PriceTokenParameter?,
    ): TimetablePrice {
        val price = this?.price
        return when {
            this == null || !priceExists -> TimetablePrice.NotAvailable(priceClass, priceType, flexibility)
            isSoldOut || price == null -> TimetablePrice.SoldOut(priceClass, priceType, flexibility)
            else -> TimetablePrice.Available(
                priceClass = priceClass,
                priceType = priceType,
                flexibility = flexibility,
                priceToken = priceToken,
                price = price,
                isDiscounted = isDiscounted,
                loyaltyCampaignEarning = loyaltyCampaignEarning,
                isLastMinute = isLastMinute,
                isSelected = priceToken != null && priceToken == selectedPriceToken?.priceToken,
                hasFamilyDiscount = hasFamilyDiscount,
                canAfford = !price.isPointsPrice || price.canAfford(availablePoints),
                isAffectedByCompanyAgreement = isAffectedByCompanyContract,
            )
        }
    }

    // Public entry point to the same conversion that observeJourney runs, for callers that already
    // hold the journey, rules and rush hour.
    override fun convertJourney(
        journey: SJAPITimetableJourney,
        informationRules: SJAPIInformationRules,
        isOutboundJourney: Boolean,
        hasAlternateRoute: Boolean,
        timetableRushHour: SJAPITimetable.SJAPIRushHour?,
    ): TimetableJourney = toTimetableJourney(journey, informationRules, isOutboundJourney, hasAlternateRoute, timetableRushHour)

    // Builds the journey model from every segment across all itineraries, in itinerary order.
    // Amenities are set when any segment has the feature, while disclaimers, breakfast, comfort
    // features and journey info come from the journey-level rule sets.
    private fun toTimetableJourney(
        journey: SJAPITimetableJourney,
        informationRules: SJAPIInformationRules,
        isOutboundJourney: Boolean,
        hasAlternateRoute: Boolean,
        timetableRushHour: SJAPITimetable.SJAPIRushHour?,
    ): TimetableJourney {
        val segments = journey.itineraries.flatMap { itinerary ->
            itinerary.segments.map { segment -> convertSegment(journey, itinerary, segment, informationRules) }
        }.toImmutableList()
        // The same segments in the same order, kept in API form for the any() checks below.
        val apiSegments = journey.itineraries.flatMap { it.segments }
        val journeyRules = informationRules.getMatchingJourneyRulesForAllSegments(journey)
        val priceRules = informationRules.getMatchingPriceRulesForAllSegments(journey)
        val journeyInfoRules = informationRules.getMatchingJourneyInfoRulesForJourney(journey)

        // A journey gets an amenity if at least one segment offers it; catering counts as BISTRO
        // just like a restaurant.
        val amenities = EnumSet.noneOf(TimetableJourney.Amenity::class.java)
        if (apiSegments.any { it.hasWifi }) amenities += TimetableJourney.Amenity.WIFI
        if (apiSegments.any { it.hasRestaurant || it.hasCatering }) amenities += TimetableJourney.Amenity.BISTRO
        if (apiSegments.any { it.hasAccessibility }) amenities += TimetableJourney.Amenity.ACCESSIBILITY
        if (apiSegments.any { it.getHasBicycleArea }) amenities += TimetableJourney.Amenity.BICYCLE_AREA

        // Each disclaimer is independent. SALES_STOP is raised by the sale-stop rule in either the
        // journey rules or the price rules, while the other rule-based flags each check only one
        // of the two sets.
        val disclaimers = EnumSet.noneOf(TimetableJourney.Disclaimer::class.java)
        if (apiSegments.any { it.changeTime?.changeTimeConstant == SJAPITimetableJourney.ChangeTime.SHORT_CHANGE }) disclaimers += TimetableJourney.Disclaimer.SHORT_CHANGE
        if (journey.hasLongChange()) disclaimers += TimetableJourney.Disclaimer.LONG_CHANGE
        if (InformationRulesConstants.NO_FOOD_LIST in journeyRules) disclaimers += TimetableJourney.Disclaimer.NO_FOOD
        if (InformationRulesConstants.NO_ANIMAL_LIST in journeyRules) disclaimers += TimetableJourney.Disclaimer.NO_PETS
        if (InformationRulesConstants.NO_AC_LIST in journeyRules) disclaimers += TimetableJourney.Disclaimer.NO_AC
        if (InformationRulesConstants.NO_WIFI_LIST in journeyRules) disclaimers += TimetableJourney.Disclaimer.NO_WIFI
        if (InformationRulesConstants.TRACK_WORK_PLANNING_PRICE_HEADER_RULE in priceRules) disclaimers += TimetableJourney.Disclaimer.PLANNED_TRACK_WORK
        if (InformationRulesConstants.TRAFFIC_INTERRUPTION_PRICE_HEADER_RULE in priceRules) disclaimers += TimetableJourney.Disclaimer.TRAFFIC_INTERRUPTION
        if (InformationRulesConstants.TIMETABLE_PRICE_HEADER_SALE_STOP_RULE in journeyRules ||
            InformationRulesConstants.TIMETABLE_PRICE_HEADER_SALE_STOP_RULE in priceRules) disclaimers += TimetableJourney.Disclaimer.SALES_STOP

        // The first matching rule wins, so the order sets the priority: a journey matching both
        // the Örebro pick-up rule and FIRST_CLASS_BREAKFAST_PRICE gets INCLUDED_PICK_UP_OREBRO.
        val breakfastType = when {
            InformationRulesConstants.PICK_UP_BREAKFAST_OREBRO_RULE in priceRules -> TimetableJourney.BreakfastType.INCLUDED_PICK_UP_OREBRO
            InformationRulesConstants.PICK_UP_BREAKFAST_NORRKOPING_RULE in priceRules -> TimetableJourney.BreakfastType.INCLUDED_PICK_UP_NORRKOPING
            InformationRulesConstants.PICK_UP_BREAKFAST_LINKOPING_RULE in priceRules -> TimetableJourney.BreakfastType.INCLUDED_PICK_UP_LINKOPING
            InformationRulesConstants.FIRST_CLASS_BREAKFAST_PRICE in priceRules -> TimetableJourney.BreakfastType.INCLUDED
            else -> TimetableJourney.BreakfastType.NONE
        }

        // Unlike breakfast, several journey-info flags can be set at once.
        val journeyInfo = EnumSet.noneOf(TimetableJourney.JourneyInfo::class.java)
        if (InformationRulesConstants.TIMETABLE_SJ_ONLY in journeyInfoRules) journeyInfo += TimetableJourney.JourneyInfo.SJ_ONLY
        if (InformationRulesConstants.TIMETABLE_SJ_OTHER in journeyInfoRules) journeyInfo += TimetableJourney.JourneyInfo.SJ_OTHER
        if (InformationRulesConstants.TIMETABLE_NO_SJ_OTHER_MIXED in journeyInfoRules) journeyInfo += TimetableJourney.JourneyInfo.NO_SJ_OTHER_MIXED
        if (InformationRulesConstants.TIMETABLE_NO_SJ_OTHER in journeyInfoRules) journeyInfo += TimetableJourney.JourneyInfo.NO_SJ_OTHER

        // Fallbacks: journeyToken falls back to journeyReference and travelId to an empty string.
        // rebookMatch keeps the distinct non-NONE matches of the segments in segment order, or the
        // single value MATCH_NONE when there are none; for example segments FULL, NONE, FULL give
        // [MATCH_FULL]. The rush hour is kept only when its id matches the journey's reference.
        // isBeingRebooked is always false here.
        return TimetableJourney(
            id = journey.journeyReference,
            journeyToken = journey.journeyToken ?: journey.journeyReference,
            duration = journey.duration,
            segments = segments,
            amenities = amenities.toImmutableEnumSet(),
            disclaimers = disclaimers.toImmutableEnumSet(),
            hasDeparted = journey.firstSegment.hasDeparted,
            brandName = TimetableJourney.BrandName.fromConstant(journey.journeyServiceBrandName),
            isConsideredSjNightTrain = segments.any { it.isSJ && it.hasSjNightTrainProductCode },
            isBeingRebooked = false,
            trainType = if (apiSegments.any { it.isNightTrain() }) TimetableTrainType.NIGHT_TRAIN else TimetableTrainType.REGULAR,
            comfortFeatures = TimetableJourney.ComfortFeatures(
                hasExtraLegroom = InformationRulesConstants.FIRST_CLASS_LEGROOM_PRICE in priceRules,
                canPreOrderFood = InformationRulesConstants.FIRST_CLASS_FOOD_PRICE in priceRules,
                breakfastType = breakfastType,
            ),
            journeyInfo = journeyInfo.toImmutableEnumSet(),
            isOutbound = isOutboundJourney,
            apiJourney = journey,
            travelId = journey.travelId ?: "",
            rebookMatch = segments.map { it.rebookMatch }.filter { it != TimetableJourney.RebookedJourneyMatch.MATCH_NONE }.distinct()
                .ifEmpty { listOf(TimetableJourney.RebookedJourneyMatch.MATCH_NONE) },
            sjPrioEligibility = when {
                // The whole-journey check comes first, so a journey that passes both checks
                // reports WHOLE_JOURNEY.
                journey.hasPrioForWholeJourney() -> TimetableJourney.SjPrioEligibility.WHOLE_JOURNEY
                journey.isValidForPrio() -> TimetableJourney.SjPrioEligibility.PART_OF_JOURNEY
                else -> TimetableJourney.SjPrioEligibility.NONE
            },
            rushHour = timetableRushHour
                ?.takeIf { it.id == journey.rushHour?.rushHourReference }
                ?.let { RushHour(it.id, it.startTime, it.endTime) },
            hasAlternateRoute = hasAlternateRoute,
        )
    }

    // Converts one segment, using only the segment rules that match this segment and the price
    // rules found for it.
    private fun convertSegment(
        journey: SJAPITimetableJourney,
        itinerary: SJAPITimetableJourney.Itinerary,
        segment: SJAPITimetableJourney.Segment,
        informationRules: SJAPIInformationRules,
    ): TimetableSegment {
        // A segment rule applies when RuleWarningMatcher accepts it for this segment's producer,
        // stations, transport information ids and transport id, with no characteristics id. Only
        // the communication constants are kept, as a set for the membership checks below.
        val segmentRules = informationRules.segmentRules
            .filter {
                RuleWarningMatcher.matches(
                    it,
                    characteristicsId = null,
                    producer = segment.producer.id,
                    departureLocationId = segment.departureLocation.id,
                    arrivalLocationId = segment.arrivalLocation.id,
                    transportInformations = segment.getTransportInformationIds(),
                    transportId = segment.transportId,
                )
            }
            .map { it.communicationConstant }
            .toSet()
        val priceRules = informationRules.getMatchingPriceRulesForAllSegments(segment)

        // Info flags come partly from matched rules and partly from the segment's own properties;
        // apart from the Movingo pair, each flag is independent of the others.
        val infos = EnumSet.noneOf(TimetableSegment.Info::class.java)
        if (InformationRulesConstants.NO_FOOD_SEGMENT in segmentRules) infos += TimetableSegment.Info.NO_FOOD
        if (InformationRulesConstants.NO_WIFI_SEGMENT in segmentRules) infos += TimetableSegment.Info.NO_WIFI
        if (InformationRulesConstants.NO_AC_SEGMENT in segmentRules) infos += TimetableSegment.Info.NO_AC
        if (InformationRulesConstants.NO_ANIMAL_SEGMENT in segmentRules) infos += TimetableSegment.Info.NO_PETS
        if (segment.hasAccessibility) infos += TimetableSegment.Info.ACCESSIBILITY
        if (segment.hasRestaurant) infos += TimetableSegment.Info.RESTURANT
        if (segment.hasCatering) infos += TimetableSegment.Info.FOOD
        if (segment.hasWifi) infos += TimetableSegment.Info.WIFI
        // Either of the two ID-control rules sets the same ID_CONTROL flag.
        if (InformationRulesConstants.ID_CONTROL_SEGMENT in segmentRules || InformationRulesConstants.ID_CONTROL_ITINERARY_TOP in segmentRules) infos += TimetableSegment.Info.ID_CONTROL
        if (InformationRulesConstants.ONLY_SECOND_CLASS_SEGMENT in segmentRules) infos += TimetableSegment.Info.ONLY_SECOND_CLASS
        if (InformationRulesConstants.NO_BICYCLE_TRAIN_RULE in segmentRules) infos += TimetableSegment.Info.NO_BICYCLES
        if (segment.getHasBicycleArea) infos += TimetableSegment.Info.BICYCLE_AREA
        if (InformationRulesConstants.PREORDER_SEGMENT in segmentRules) infos += TimetableSegment.Info.PREORDER_REQUIRED
        // MOVINGO_SJ_TIB takes precedence: when it applies, MOVINGO is not added even if its rule
        // matches or the departure counts as Movingo.
        if (InformationRulesConstants.MOVINGO_SJ_TIB in segmentRules) {
            infos += TimetableSegment.Info.MOVINGO_SJ_TIB
        } else if (InformationRulesConstants.MOVINGO_RULE in segmentRules || segment.isMovingoDeparture()) {
            infos += TimetableSegment.Info.MOVINGO
        }

        // Segment disclaimers come only from price rules, unlike the journey-level ones, where
        // sales stop also checks the journey rules.
        val disclaimers = EnumSet.noneOf(TimetableSegment.Disclaimer::class.java)
        if (InformationRulesConstants.TRACK_WORK_PLANNING_PRICE_HEADER_RULE in priceRules) disclaimers += TimetableSegment.Disclaimer.PLANNED_TRACK_WORK
        if (InformationRulesConstants.TRAFFIC_INTERRUPTION_PRICE_HEADER_RULE in priceRules) disclaimers += TimetableSegment.Disclaimer.TRAFFIC_INTERRUPTION
        if (InformationRulesConstants.TIMETABLE_PRICE_HEADER_SALE_STOP_RULE in priceRules) disclaimers += TimetableSegment.Disclaimer.SALES_STOP

        // A null ruleTypes list is treated as empty, which later gives MATCH_NONE.
        val segmentRuleTypes = segment.ruleTypes.orEmpty().map { it.constant }
        // Date and time are combined into one local timestamp, with no time zone attached.
        val departureTime = LocalDateTime.of(segment.departureDate, segment.departureTime)
        val arrivalTime = LocalDateTime.of(segment.arrivalDate, segment.arrivalTime)
        // The id joins the journey, itinerary and segment references with dashes, for example
        // "J1", "I2", "S3" give "J1-I2-S3".
        return TimetableSegment(
            id = "${journey.journeyReference}-${itinerary.itineraryReference}-${segment.segmentReference}",
            departureStation = segment.departureLocation,
            departureTime = departureTime,
            arrivalStation = segment.arrivalLocation,
            arrivalTime = arrivalTime,
            duration = segment.duration,
            transportInformation = segment.transportInformation ?: TransportInformation.UNKNOWN,
            travelMethod = segment.travelMethod.name,
            producer = segment.producer.name,
            product = segment.productCode.name,
            serviceBrandName = segment.serviceBrandName,
            transportId = segment.transportId ?: "",
            isSJ = segment.isProducedBySJ(),
            hasSjNightTrainProductCode = segment.isNightTrain(),
            change = segment.changeTime?.let {
                // A segment without changeTime gets no change at all; otherwise a constant other
                // than short or long counts as NORMAL, and a missing time becomes Duration.ZERO.
                TimetableSegment.TrainChange(
                    when (it.changeTimeConstant) {
                        SJAPITimetableJourney.ChangeTime.SHORT_CHANGE -> TimetableSegment.ChangeType.SHORT
                        SJAPITimetableJourney.ChangeTime.LONG_CHANGE -> TimetableSegment.ChangeType.LONG
                        else -> TimetableSegment.ChangeType.NORMAL
                    },
                    it.time ?: Duration.ZERO,
                )
            },
            infos = infos.toImmutableEnumSet(),
            disclaimers = disclaimers.toImmutableEnumSet(),
            rebookMatch = when {
                // Full match is checked before departure match and departure before arrival, so a
                // segment carrying several rule types reports the strongest.
                SJAPITimetableJourney.RuleTypes.ORIGINAL_SEGMENT_FULL_MATCH in segmentRuleTypes -> TimetableJourney.RebookedJourneyMatch.MATCH_FULL
                SJAPITimetableJourney.RuleTypes.ORIGINAL_SEGMENT_DEPARTURE_MATCH in segmentRuleTypes -> TimetableJourney.RebookedJourneyMatch.MATCH_DEPARTURE
                SJAPITimetableJourney.RuleTypes.ORIGINAL_SEGMENT_ARRIVAL_MATCH in segmentRuleTypes -> TimetableJourney.RebookedJourneyMatch.MATCH_ARRIVAL
                else -> TimetableJourney.RebookedJourneyMatch.MATCH_NONE
            },
        )
    }
}

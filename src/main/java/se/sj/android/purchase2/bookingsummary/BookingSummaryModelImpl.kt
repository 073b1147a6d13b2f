/*
 * Serves the booking summary by turning the shared PurchaseJourneyState and PurchaseJourneyModel
 * into reactive streams of selected journeys, prices, journey details and per-segment seat
 * options. It also writes seat placement results, added segment details and journey removals back
 * into that state. The selected-journeys and selected-prices streams are built once in init and
 * shared by every caller. Most other streams are built fresh on each call. Pricing tokens are
 * looked up from the state at call time, and the disturbance is copied once when the object is
 * constructed.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.Disturbance
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.SelectedSegmentDetails
import se.sj.android.purchase2.TimetableJourneyParameter
import se.sj.android.purchase2.bookingsummary.BookingSummaryItem.SeatOptions
import se.sj.android.purchase2.bookingsummary.BookingSummaryItem.SelectedSeats
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.util.DataResult

/**
 * One instance lives per fragment scope, so the streams prepared in init are shared by everything
 * in that scope that injects this model.
 */
@FragmentScope
class BookingSummaryModelImpl @Inject constructor(
    private val purchaseJourneyModel: PurchaseJourneyModel,
    private val informationBannerRepository: InformationBannerRepository,
    private val state: PurchaseJourneyState,
) : BookingSummaryModel {
    /**
     * Rebuilt each time the journey parameter list changes; switchMap drops the previous combined
     * stream, so emissions for a removed journey stop.
     */
    private val selectedJourneys: Observable<ImmutableList<DataResult<TimetableJourney>>>
    private val selectedPrices: Observable<ImmutableList<PriceTokenParameter>>
    /**
     * Read from the state only once, at construction, so later changes to state.disturbance are
     * not seen by getDisturbance.
     */
    private val disturbance: Disturbance?

    init {
        selectedJourneys = state
            .observeJourneyParameters()
            .switchMap { parameters ->
                parameters
                    .map {
                        // One stream per parameter, so the combined list keeps the order of the
                        // parameter list; the later lookup in observeJourneyDetails relies on that
                        // order. With an empty parameter list, RxJava's combineLatest completes
                        // without emitting.
                        purchaseJourneyModel.observeJourney(
                            it.timetableToken,
                            it.id,
                            it.filter.filterParameter,
                            it.isOutboundJourney,
                        )
                    }
                    .let { observables ->
                        @Suppress("UNCHECKED_CAST")
                        Observable.combineLatest(
                            observables,
                            BookingSummaryModelImplSelectedJourneysClosure1x1
                        ) as Observable<ImmutableList<DataResult<TimetableJourney>>>
                    }
            }

        // Passed straight through from the state, with no extra mapping or caching.
        selectedPrices = state.observeSelectedPriceTokens()

        disturbance = state.disturbance
    }

    override val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>
        get() = purchaseJourneyModel.travellers

    override fun observePrice(
        token: PriceFetchToken,
        mode: PurchaseMode
    ): Observable<TimetablePrices> {
        // Both boolean flags are fixed to false for every price request made from this screen.
        return purchaseJourneyModel.observePrices(token, mode, false, false)
    }

    override fun getPricingToken(journeyToken: String): String {
        // The first matching selected price token wins. When nothing matches, the empty string is
        // returned and is then used as the pricing token in the PriceFetchToken built by callers.
        return state.selectedPriceTokens.firstOrNull { it.id == journeyToken }?.pricingToken ?: ""
    }

    override val secondClassCalmBanner: Single<Optional<InformationBanner>>
        get() = informationBannerRepository.getPurchaseSecondClassCalmBanner()

    override fun getSelectedJourneys(): Observable<ImmutableList<DataResult<TimetableJourney>>> {
        return selectedJourneys
    }

    /**
     * Mirrors selectedJourneys but returns raw API journeys and passes no outbound flag; a new
     * chain is built on every call rather than shared.
     */
    override fun selectedSJAPITimetableJourneys(): Observable<ImmutableList<DataResult<SJAPITimetableJourney>>> {
        return state
            .observeJourneyParameters()
            .switchMap { parameters ->
                parameters
                    .map {
                        purchaseJourneyModel.observeSJAPIJourney(
                            it.timetableToken,
                            it.id,
                            it.filter.filterParameter
                        )
                    }
                    .let { observables ->
                        Observable.combineLatest(
                            observables,
                            BookingSummaryModelImplSelectedSJAPITimetableJourneysClosure1x1
                        )
                    }
            }
    }

    override fun observeJourneyDetails(
        journeyToken: String,
        serviceGroupElementKey: ServiceGroupElementKey?,
        isOutbound: Boolean,
        mode: PurchaseMode,
    ): Observable<DataResult<JourneyDetails>> {
        // Resolved once when the stream is created, so a price token selected afterwards is not
        // picked up by this subscription.
        val pricingToken = getPricingToken(journeyToken)
        // Emits again whenever any of the three sources emits, once each of them has emitted at
        // least once.
        return Observable.combineLatest(
            selectedSJAPITimetableJourneys(),
            observeSJAPIPriceInformation(
                PriceFetchToken(pricingToken, journeyToken), mode
            ),
            observeSegmentDetails(serviceGroupElementKey)
        )
        { journeys, price, segmentDetail ->
            val journey = journeys.find {
                // A successful entry is matched by its token; when none matches, the entry at the
                // position of this journey's parameter is used if it is a Failure.
                it is DataResult.Success<SJAPITimetableJourney> &&
                        it.value?.journeyToken == journeyToken
            } ?: state.journeyParameters.indexOfFirst { it.journeyToken == journeyToken }
                .let { index -> journeys.getOrNull(index)?.takeIf { it is DataResult.Failure } }
            // Outcomes are chosen in this order: both Success gives a detail, or a Failure when
            // price information is null. Otherwise a journey Failure wins over a price Failure,
            // and anything else is Loading. For example, journey Loading with price Failure gives
            // Failure(price.error). No matching journey with price Success gives Loading.
            if (journey is DataResult.Success<SJAPITimetableJourney>
                && price is DataResult.Success)
            {
                val priceInformation = price.value
                if (priceInformation == null) {
                    // A Success carrying no price information is reported as a failure with an
                    // empty Throwable.
                    DataResult.Failure(Throwable())
                } else {
                    val journeyDetail = createJourneyDetail(
                        journey.value!!,
                        priceInformation,
                        pricingToken,
                        isOutbound)
                    // Segment details are attached only when a selection exists for the key and
                    // the caller passed a key.
                    if (segmentDetail is Optional.Present<SegmentDetails> && serviceGroupElementKey != null) {
                        DataResult.Success(journeyDetail.withSegmentDetails(serviceGroupElementKey, segmentDetail.value))
                    } else {
                        DataResult.Success(journeyDetail)
                    }
                }
            } else if (journey is DataResult.Failure) {
                DataResult.Failure(journey.error)
            } else if (price is DataResult.Failure) {
                DataResult.Failure(price.error)
            } else {
                DataResult.Loading
            }
        }
    }

    /**
     * The expiry is set 600 seconds (ten minutes) after the moment of creation, so each
     * re-emission of observeJourneyDetails moves it forward. The filter is a default
     * TimetableFilter.
     */
    private fun createJourneyDetail(
        journey: SJAPITimetableJourney,
        priceInformation: SJAPIPriceInformation,
        pricingToken: String,
        isOutbound: Boolean
    ): JourneyDetails = JourneyDetails(
        1,
        isOutbound,
        journey,
        Instant.now()
            .plusSeconds(600L),
        listOf(priceInformation),
        pricingToken,
        TimetableFilter(),
        null
    )

    /**
     * Each emission of the full seat-selection map is reduced to an Optional for the given key,
     * which may be null.
     */
    override fun observeSegmentDetails(serviceGroupElementKey: ServiceGroupElementKey?): Observable<Optional<SegmentDetails>> =
        state
            .observeSegmentDetailsForSeatSelection()
            .map(BookingSummaryModelImplObserveSegmentDetailsClosure(serviceGroupElementKey))

    /**
     * Before the result is merged, decides whether the placement really changed, so that a pending
     * must-change-placement flag is cleared only by an actual change.
     */
    override fun savePlacementResult(result: OptionsFragmentResult) {
        val segmentDetails =
            state.segmentDetailsForSeatSelection[result.serviceGroupKey()]
        // With no stored entry for this service group key, the comparison starts from an empty
        // SegmentDetails, so any traditional placement counts as a change.
        val innerSegmentDetails =
            segmentDetails?.segmentDetails ?: SegmentDetails.create()
        val placementChanged: Boolean
        // With a traditional placement, the placement changed when there was none before or it
        // differs. Otherwise it changed when either seat map is missing or the seats differ. For
        // example, with the flag previously true and an identical traditional placement, the flag
        // stays true.
        placementChanged = if (result.traditionalPlacement() != null) {
            if (innerSegmentDetails.traditionalPlacement() == null) true
            else result.traditionalPlacement() != innerSegmentDetails.traditionalPlacement()
        } else {
            val resultSeatmapState = result.seatmapState()
            val previousSeatmapState = innerSegmentDetails.seatmapState()
            resultSeatmapState == null || previousSeatmapState == null ||
                    resultSeatmapState.hasDifferentSeats(previousSeatmapState)
        }
        val segmentDetailsBuilder = innerSegmentDetails.toBuilder()
            .mustChangePlacement(innerSegmentDetails.mustChangePlacement() && !placementChanged)
            .update(result)
            .build()
        // The state entry is stored together with the journey token, and updating an existing key
        // replaces its details.
        state.addOrUpdateSegmentDetailForSeatSelection(
            result.serviceGroupKey(),
            segmentDetailsBuilder,
            result.journeyToken()
        )
    }

    override fun observePlacements(
        journeyToken: String,
        segmentKeys: List<ServiceGroupElementKey>,
        mode: PurchaseMode
    ): Observable<Map<ServiceGroupElementKey, SeatOptions>> {
        // Looked up once per call, so the empty-string fallback applies when no price token is
        // selected yet.
        val pricingToken = getPricingToken(journeyToken)
        // The map is recomputed whenever the seat selections, the placements or the price
        // information emit.
        return Observable.combineLatest(
            state.observeSegmentDetailsForSeatSelection(),
            purchaseJourneyModel.observePlacements(journeyToken),
            purchaseJourneyModel.observeSJAPIPriceInformation(
                PriceFetchToken(pricingToken, journeyToken), mode
            )
        ) { segmentDetailsMap, placements, priceInformation ->
            createSeatOptions(segmentKeys, segmentDetailsMap, placements, priceInformation)
        }
    }

    private fun createSeatOptions(
        segmentKeys: List<ServiceGroupElementKey>,
        segmentDetailsMap: ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>,
        placements: DataResult<out List<Placement>>,
        priceInformation: DataResult<SJAPIPriceInformation?>
    ): Map<ServiceGroupElementKey, SeatOptions> {
        // A LinkedHashMap keeps the result in segmentKeys order; a duplicated key keeps only its
        // last computed value.
        val seatOptionsMap: MutableMap<ServiceGroupElementKey, SeatOptions> = LinkedHashMap()
        for (segmentKey in segmentKeys) {
            // The price information state applies to every key alike: one Loading or Failure makes
            // every segment Loading or Failed.
            val seatOptions = when (priceInformation) {
                is DataResult.Loading -> SeatOptions.Loading
                is DataResult.Failure -> SeatOptions.Failed(priceInformation.error)
                is DataResult.Success -> {
                    val selectedSegmentDetails = segmentDetailsMap[segmentKey]
                    val journeyPrice = priceInformation.value?.journeyPrice
                    // Without a journey price, placement is treated as impossible and the price
                    // falls back to zero.
                    val isPlacementPossible = journeyPrice?.isPlacementPossible(segmentKey) ?: false
                    val price = journeyPrice?.let {
                        // When the reservation type is both optional and required, the placement
                        // is shown as free; otherwise the placement price is used.
                        val zeroPriceConditionsExist =
                            it.placementReservationType.optional && it.placementReservationType.required

                        if (zeroPriceConditionsExist) Price.ZERO
                        else it.placementPrice
                    } ?: Price.ZERO
                    val seatmapState = selectedSegmentDetails?.segmentDetails?.seatmapState()
                    val traditionalPlacement =
                        selectedSegmentDetails?.segmentDetails?.traditionalPlacement()
                    val showTraditionalPlacement =
                        selectedSegmentDetails?.segmentDetails?.compartmentType() != null
                    // Placements that are not yet Success give no placement, so hasSeatmap becomes
                    // false.
                    val placement = placements.let {
                        if (it is DataResult.Success) it.value
                            ?.find { it.serviceGroupKey == segmentKey } else null
                    }

                    val hasSeatmap = placement?.hasSeatmap() ?: false

                    // There are three cases: an existing seat map or traditional selection is
                    // shown in the summary; otherwise, if placement is impossible, nothing is
                    // offered; otherwise placement is offered without a selection.
                    if (selectedSegmentDetails != null && (seatmapState != null || traditionalPlacement != null)) {
                        // A seat map selection takes precedence over a traditional placement for
                        // both the carriage and the seats.
                        val carriageId =
                            seatmapState?.selectedCarriageId()
                                ?: traditionalPlacement?.carriage()
                        // Seat map seats come from the values of the selected-seats map; a
                        // traditional placement gives a one-element list. SelectedSeats is built
                        // only when both the carriage and the seats are known.
                        val seatIds =
                            seatmapState?.selectedSeats()?.values?.toList()
                                ?: traditionalPlacement?.seat()?.let {
                                    listOf(it)
                                }
                        SeatOptions.Success(
                            false,
                            true,
                            hasSeatmap,
                            if (carriageId != null && seatIds != null) SelectedSeats(
                                carriageId,
                                seatIds
                            )
                            else null,
                            showTraditionalPlacement = showTraditionalPlacement,
                            placementInSummary = true,
                            price = price
                        )
                    } else if (!isPlacementPossible) {
                        // No price is passed here, so SeatOptions.Success falls back to its own
                        // default.
                        SeatOptions.Success(
                            false,
                            false,
                            false,
                            null,
                            showTraditionalPlacement = showTraditionalPlacement
                        )
                    } else {
                        SeatOptions.Success(
                            false,
                            true,
                            hasSeatmap,
                            null,
                            showTraditionalPlacement = showTraditionalPlacement,
                            placementInSummary = false,
                            price = price
                        )
                    }
                }
            }
            seatOptionsMap[segmentKey] = seatOptions
        }
        return seatOptionsMap
    }

    override fun addJourneyParameter(
        timetableToken: String,
        timetableFilter: TimetableFilter,
        journeyToken: String,
        isOutboundJourney: Boolean
    ) {
        // This goes through the journey model rather than writing to the state directly.
        purchaseJourneyModel.addJourneyParameter(
            timetableToken,
            timetableFilter,
            journeyToken,
            isOutboundJourney = isOutboundJourney
        )
    }

    override fun getSegmentDetails(serviceGroupElementKey: ServiceGroupElementKey): SegmentDetails? {
        return state.segmentDetailsForSeatSelection[serviceGroupElementKey]?.segmentDetails
    }

    /**
     * Unlike savePlacementResult, this stores the details as given, without recomputing the
     * must-change-placement flag.
     */
    override fun addSegmentDetails(
        serviceGroupElementKey: ServiceGroupElementKey,
        segmentDetails: SegmentDetails,
        journeyToken: String
    ) {
        state.addOrUpdateSegmentDetailForSeatSelection(
            serviceGroupElementKey,
            segmentDetails,
            journeyToken
        )
    }

    override fun addSelectedPrice(priceParameter: PriceTokenParameter) {
        // Null is passed as the first argument of the model's addSelectedPrice.
        purchaseJourneyModel.addSelectedPrice(null, priceParameter)
    }

    override fun observeStation(stationId: String): Observable<Optional<Station>> {
        return purchaseJourneyModel.observeStation(stationId)
    }

    override fun observeSJAPIPriceInformation(
        token: PriceFetchToken,
        mode: PurchaseMode,
    ): Observable<DataResult<SJAPIPriceInformation?>> {
        return purchaseJourneyModel.observeSJAPIPriceInformation(token, mode)
    }

    override fun observeTravellers(): Observable<ImmutableList<Traveller>> {
        return purchaseJourneyModel.observeNonChildrenInLapTravellers()
    }

    override fun getSelectedPrices(): Observable<ImmutableList<PriceTokenParameter>> {
        return selectedPrices
    }

    override fun observeOptions(journeyToken: String): Observable<FoodOptions> {
        return purchaseJourneyModel.observeFoodOptions(journeyToken)
    }

    override fun observeIncludedOptionIds(journeyToken: String): Observable<ImmutableList<String>> {
        return purchaseJourneyModel.observeIncludedOptionIds(journeyToken)
    }

    override fun getJourneyParameter(selectedJourneyToken: String): TimetableJourneyParameter? {
        // Returns null when no parameter has this token; on duplicate tokens the first one wins.
        return state.journeyParameters.firstOrNull { it.journeyToken == selectedJourneyToken }
    }

    /**
     * The journey is dropped from three state collections. The journey parameter stream then
     * emits, so selectedJourneys resubscribes without this journey.
     */
    override fun removeJourney(journeyToken: String) {
        state.removeJourneyParameter(journeyToken)
        state.removePriceToken(journeyToken)
        state.removeSelectedPriceToken(journeyToken)
    }

    override fun repeatBookingPossible(hasCompanyContract: Boolean): Observable<Boolean> {
        // Nothing is emitted until the journey side has passed its filter once and the travellers
        // have emitted once. Repeated equal inputs are skipped by distinctUntilChanged.
        return Observable.combineLatest(
            getSelectedJourneys()
                .distinctUntilChanged()
                .filter(BookingSummaryModelImplRepeatBookingPossibleClosure)
                .map(BookingSummaryModelImplRepeatBookingPossibleClosure2),
            travellers
                .distinctUntilChanged()
                .map(BookingSummaryModelImplRepeatBookingPossibleClosure3)
                .map(BookingSummaryModelImplRepeatBookingPossibleClosure4),
            BookingSummaryModelImplRepeatBookingPossibleClosure5
        )
            .map(BookingSummaryModelImplRepeatBookingPossibleClosure6(hasCompanyContract))
    }

    override fun getDisturbance(): Disturbance? = disturbance

    /**
     * The work is subscribed on the computation scheduler, and results are delivered on the
     * Android main thread for the UI.
     */
    override fun observeBookingDeadlineState(departureTime: LocalDateTime): Observable<BookingDeadlineState> =
        purchaseJourneyModel.observeBookingDeadline(departureTime)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
}

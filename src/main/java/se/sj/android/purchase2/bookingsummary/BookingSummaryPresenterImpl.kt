/*
 * Drives a booking summary screen in an MVP setup. On start it takes one of two paths: outside
 * purchase mode it loads details for the selected journeys and hands the first back to the view,
 * and in purchase mode it combines each selected journey's prices, food options, seat placements,
 * travellers and booking-deadline state into list items. A parcelable State lives in a
 * BehaviorSubject that is saved and restored with the presenter, and every write to it feeds the
 * deadline and total-price streams. Items built in handleResult are recorded in lookup maps, and
 * the food and seat click handlers read those maps back, so they depend on handleResult having
 * built the clicked item. Seat results recorded by onSeatResult change how the next rebuild marks
 * seats as selected.
 */
package se.sj.android.purchase2.bookingsummary

import android.os.Parcelable
import androidx.collection.ArrayMap
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.core.ProductFlavor
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.main.MatchRepeatJourneysParameter
import se.sj.android.purchase.journey.options.OptionsFragmentParameter
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase.journey.timetable.Dates
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.bookingsummary.BookingSummaryItem.SeatOptions
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.purchase2.food.SegmentFoodOption
import se.sj.android.purchase2.food.SelectFoodParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.purchase2.timetable.PurchaseTimetableParameter
import se.sj.android.purchase2.toFlexibility
import se.sj.android.purchase2.toPriceClass
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableSegment
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.util.DataResult
import se.sj.android.api.ErrorUtils
import se.sj.android.api.onRxError
import se.sj.android.util.voiceLabelResource
import se.sj.android.util.purchaseTrainDrawable

/**
 * The injected parameter seeds both subjects below, while remoteConfig and productFlavor are read
 * only when checkout is chosen.
 */
class BookingSummaryPresenterImpl @Inject constructor(
    model: BookingSummaryModel,
    parameter: BookingSummaryParameter,
    private val remoteConfig: RemoteConfig,
    private val productFlavor: ProductFlavor,
) : BasePresenter<BookingSummaryView, BookingSummaryModel>(model), BookingSummaryPresenter {
    /**
     * Holds the current parameter so that the delegated property below can read and write it
     * through the getValue/setValue extensions.
     */
    private val parameterSubject = BehaviorSubject.createDefault(parameter)
    /**
     * The initial state has zero journeys, the current time as outbound date and a null
     * hasUnselectedSeats. The null makes the deadline stream in onStart wait until handleResult
     * has run once.
     */
    private val stateSubject: BehaviorSubject<State> =
        BehaviorSubject.createDefault(State(parameter = parameter, nrOfJourneys = 0, outboundJourneyDate = LocalDateTime.now()))

    /**
     * Reads and writes go to parameterSubject, so assigning a parameter emits it to that subject.
     */
    override var parameter: BookingSummaryParameter by parameterSubject

    /**
     * Every assignment pushes a new State into stateSubject, so each copy() in handleResult is a
     * separate emission to the onStart subscribers.
     */
    private var state: State by stateSubject
    /**
     * Keyed by the item object, so a lookup works only with an item equal to one built in
     * handleResult. Nothing here removes entries; a rebuild overwrites equal keys.
     */
    private val journeyInfoFromBookingSummaryItemMap: HashMap<BookingSummaryItem, SelectedJourneyInfo> = HashMap()
    /**
     * The key pairs an item with a segment's index in journey.segments, which is the same index
     * the view sends back when a segment's food or seat row is clicked.
     */
    private val segmentInfoFromBookingSummaryItemSegmentMap: HashMap<Pair<BookingSummaryItem, Int>, SelectedSegmentInfo> = HashMap()
    /**
     * For each service group key, stores whether the placement contains "SEAT_NEIGHBOUR" together
     * with the seats chosen in the last seat result. onSeatResult fills it and updateSeatOptions
     * compares against it.
     */
    private val mustChangeSeat = mutableMapOf<ServiceGroupElementKey, Pair<Boolean, BookingSummaryItem.SelectedSeats>>()

    /**
     * Saves the whole State and restores it only when a saved value exists, so a fresh start keeps
     * the default built above.
     */
    init {
        stateRestoration {
            saveState { state }
            restoreState {
                if (it != null) {
                    state = it
                }
            }
        }
    }

    /**
     * Tokens needed to act on a whole journey shown as one list item.
     */
    data class SelectedJourneyInfo(val journeyToken: String, val journeyId: String)

    /**
     * Tokens needed to open food or seat options for one segment of an item.
     */
    data class SelectedSegmentInfo(val journeyToken: String, val journeyId: String, val segmentId: String)

    /**
     * Parcelable so that stateRestoration can keep it across recreation. totalPrice starts at
     * Price.ZERO and the two nullable fields stay null until handleResult sets them.
     */
    @Parcelize
    data class State(
        val parameter: BookingSummaryParameter,
        val nrOfJourneys: Int,
        val outboundJourneyDate: LocalDateTime,
        val totalPrice: Price = Price.ZERO,
        val outboundDepartureDate: LocalDateTime? = null,
        val hasUnselectedSeats: Boolean? = null,
    ) : Parcelable

    /**
     * All subscriptions made here are added to onStopDisposer, so they end at stop and are created
     * again on the next start.
     */
    override fun onStart() {
        super.onStart()
        // Prefers the first journey's departure time and falls back to outboundJourneyDate.
        // distinctUntilChanged stops unrelated state changes from resubscribing, and switchMap
        // drops the stream for a date that has been replaced.
        stateSubject
            .filter { state -> state.hasUnselectedSeats != null }
            .map { state -> state.outboundDepartureDate ?: state.outboundJourneyDate }
            .distinctUntilChanged()
            .switchMap { model.observeBookingDeadlineState(it) }
            .subscribe(view::bookingDeadlineStateChanged, ::onRxError)
            .disposeWith(onStopDisposer)

        // In non-purchase modes each successful journey maps to its details stream, and any other
        // result maps to an empty Observable. An empty source completes without emitting, so
        // combineLatest then yields nothing for that list.
        if (parameter.purchaseMode != PurchaseMode.PURCHASE) {
            model.selectedSJAPITimetableJourneys()
                .flatMap { journeys ->
                    journeys
                        .mapIndexed { i, journey ->
                            when (journey) {
                                is DataResult.Success -> {
                                    // The third argument is true only for the journey at index 0.
                                    val token = journey.value.journeyToken!!
                                    model.observeJourneyDetails(token, null, i == 0, parameter.purchaseMode)
                                }
                                else -> {
                                    Observable.empty()
                                }
                            }
                        }
                        .combineJourneyDetails()
                }
                .subscribe({ results ->
                    when (val journey = results.first()) {
                        is DataResult.Success -> {
                            // Only the first journey's details are returned, after
                            // addSegmentDetails merges in the model's segment details and the
                            // parameter's cartToken is set on the result.
                            view.finishWithJourneyDetails(
                                addSegmentDetails(journey.value).apply {
                                    cartToken = parameter.cartToken
                                }
                            )
                        }
                        else -> Unit
                    }
                }, ::onRxError)
                .disposeWith(onStopDisposer)
        } else {
            // switchMap rebuilds the combined stream for each new selection and drops the previous
            // one. A Success with a null value raises an error, which ends the stream and shows
            // the invalid-journey error through the handler below.
            model.getSelectedJourneys()
                .switchMap { results ->
                    results.map { result ->
                        when (result) {
                            is DataResult.Success -> {
                                result.value?.let { createBookingSummaryJourneyObservable(result) }
                                    ?: error("Journey is invalid")
                            }
                            is DataResult.Loading -> Observable.empty()
                            is DataResult.Failure -> Observable.empty()
                        }
                    }.combineBookingSummaryJourneys()
                }
                .subscribe(::handleResult) { onInvalidJourney() }
                .disposeWith(onStopDisposer)

            // distinctUntilChanged compares whole State values, so updateTotalPrice can be called
            // again with the same price when another field of the state changed.
            stateSubject
                .distinctUntilChanged()
                .map { it.totalPrice }
                .subscribe(view::updateTotalPrice, ::onRxError)
                .disposeWith(onStopDisposer)

            // The flag passed to the model is whether the parameter holds any company contracts.
            model.repeatBookingPossible(!parameter.companyContracts.isEmpty())
                .subscribe(view::setRepeatBookingVisibility, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)

            // Each emission of selected prices is checked for a STANDARD_PLUS price class. When
            // there is none, the view gets an empty Optional instead of the banner.
            model.getSelectedPrices()
                .map { journeys -> journeys.hasSecondClassCalm }
                .flatMapSingle { hasSecondClassCalm: Boolean ->
                    if (hasSecondClassCalm) model.secondClassCalmBanner
                    else Single.just(Optional.empty())
                }
                .subscribe(view::showSecondClassCalmBanner, ::onRxError)
                .disposeWith(onStopDisposer)
        }
    }

    /**
     * Shared by the error handler of the purchase-mode journey stream.
     */
    private fun onInvalidJourney() {
        view.showInvalidJourneyError()
    }

    /**
     * Builds one summary journey stream. combineLatest emits only after each of the five sources
     * has emitted once, and then emits again on any later change. Returns null when the result
     * holds no journey.
     */
    private fun createBookingSummaryJourneyObservable(result: DataResult.Success<TimetableJourney>): Observable<BookingSummaryJourney>? {
        val journey = result.value
        if (journey != null) {
            // The pricing token comes from the model, keyed by this journey's token.
            val prices = loadPrices(journey.journeyToken, model.getPricingToken(journey.journeyToken))
            val options = model.observeOptions(journey.journeyToken)
            // Segments whose id does not split into exactly three parts are left out of the
            // placement keys.
            val placements = model.observePlacements(
                journey.journeyToken,
                journey.segments.mapNotNull { segmentIdToServiceGroupKey(it.id) },
                parameter.purchaseMode
            )
            val selectedTravellers = model.travellers
            // The deadline is computed from this journey's own departure time.
            val bookingDeadlineState = model.observeBookingDeadlineState(journey.departureTime)

            return Observables.combineLatest(
                prices,
                options,
                placements,
                selectedTravellers,
                bookingDeadlineState
            ) { prices, foodOptions, seatOptions, travellers, deadlineState ->
                BookingSummaryJourney(result.value, prices, foodOptions, seatOptions, travellers, deadlineState)
            }
        }
        return null
    }

    /**
     * The combiner receives an untyped array, so each element is cast back to
     * BookingSummaryJourney before the list is made immutable.
     */
    private fun List<Observable<BookingSummaryJourney>>.combineBookingSummaryJourneys(): Observable<ImmutableList<BookingSummaryJourney>> {
        return Observable.combineLatest(this) { journeys -> journeys.map { it as BookingSummaryJourney }.toImmutableList() }
    }

    /**
     * Starts with a Loading value. takeUntil with a predicate passes the list that contains the
     * token and then completes, ignoreElements turns that completion into the signal that switches
     * to observePrice, and distinctUntilChanged drops repeated equal price values.
     */
    private fun loadPrices(journeyToken: String, pricingToken: String): Observable<TimetablePrices> {
        // contains() below matches by equality of this token, which is built from both the pricing
        // token and the journey token.
        val priceFetchToken = PriceFetchToken(pricingToken, journeyToken)

        // Wait until the journey's price selection is present before observing its price
        return model.getSelectedPrices()
            .map { pricePairs -> pricePairs.map { pricePair -> PriceFetchToken(pricePair.pricingToken, pricePair.journeyToken) } }
            .takeUntil { priceTokens -> priceTokens.contains(priceFetchToken) }
            .ignoreElements()
            .andThen(model.observePrice(priceFetchToken, parameter.purchaseMode))
            .startWith(TimetablePrices.Loading(priceFetchToken))
            .distinctUntilChanged()
    }

    /**
     * Called on each combined emission. It updates the state, builds one item per journey, records
     * the lookup maps, computes hasUnselectedSeats and then pushes the list to the view.
     */
    private fun handleResult(bookingSummaryJourneys: List<BookingSummaryJourney>) {
        state = state.copy(nrOfJourneys = bookingSummaryJourneys.size)
        // Despite its name, outboundJourneyDate takes the first journey's arrival time, or the
        // current time when the list is empty. It later serves as the earliest departure when a
        // return timetable is opened.
        state = state.copy(
            outboundJourneyDate = bookingSummaryJourneys.firstOrNull()?.journey?.arrivalTime ?: LocalDateTime.now(),
            outboundDepartureDate = bookingSummaryJourneys.firstOrNull()?.journey?.departureTime
        )
        // The total is computed from the whole list on every rebuild.
        state = state.copy(totalPrice = bookingSummaryJourneys.totalPrice())

        val list = bookingSummaryJourneys
            .mapIndexed { index, (journey, prices, foodOptions, seatOptions, travellers, bookingDeadlineState) ->
                if (prices is TimetablePrices.Failed) {
                    // Raised once for each journey whose prices failed, so two failed journeys
                    // show the error twice in one rebuild.
                    view.showError(BookingSummaryView.Error.PRICES_LOAD_FAILED)
                }
                // canRemove is false for index 0, so the first journey cannot be removed. A
                // segment's seat options are looked up by its service group key and adjusted by
                // updateSeatOptions. When no seat options are found they become Failed with an
                // empty Throwable.
                BookingSummaryItem(
                    journey = journey,
                    journeyToken = journey.journeyToken,
                    origin = journey.departureStation.name,
                    destination = journey.arrivalStation.name,
                    fromStationId = journey.departureStation.id,
                    toStationId = journey.arrivalStation.id,
                    departureTime = journey.departureTime,
                    arrivalTime = journey.arrivalTime,
                    travellerCount = travellers.size,
                    childInLap = travellers.any { traveller ->
                        traveller.selectedClaims.contains(TravellerClaim.SIT_IN_LAP)
                    },
                    trainType = journey.trainType,
                    segments = journey.segments.map { segment ->
                        BookingSummaryItem.Segment(
                            origin = segment.departureStation.name,
                            destination = segment.arrivalStation.name,
                            nightTrain = false,
                            trainTypeResourceId = segment.transportInformation.purchaseTrainDrawable,
                            trainTypeVoiceResourceId = segment.transportInformation.voiceLabelResource,
                            seatOptions = seatOptions[segmentIdToServiceGroupKey(segment.id)].updateSeatOptions(segmentIdToServiceGroupKey(segment.id))
                                ?: SeatOptions.Failed(Throwable()),
                            foodOptions = getFoodOptionsForSegment(foodOptions = foodOptions, segmentId = segment.id),
                            info = segment.infos
                        )
                    }.toList(),
                    isOutbound = journey.isOutbound,
                    canRemove = index != 0,
                    prices = prices,
                    hasAlternateRoute = journey.hasAlternateRoute,
                    bookingDeadlineState = bookingDeadlineState
                ).also {
                    // Lets later handlers map this item back to its journey token and id.
                    journeyInfoFromBookingSummaryItemMap[it] =
                        SelectedJourneyInfo(journeyToken = journey.journeyToken, journeyId = journey.id)

                    // Records one entry per segment index so that food and seat clicks can recover
                    // the segment id.
                    journey.segments.forEachIndexed { index: Int, segment: TimetableSegment ->
                        segmentInfoFromBookingSummaryItemSegmentMap[it to index] =
                            SelectedSegmentInfo(
                                journeyToken = journey.journeyToken,
                                journeyId = journey.id,
                                segmentId = segment.id
                            )
                    }
                }
            }
            .toList()

        // For each journey, keeps only the seat options that loaded successfully.
        val journeysSeatOptions = bookingSummaryJourneys.map {
            it.seatOptions.mapNotNull {
                return@mapNotNull if (it.value is SeatOptions.Success) it.value as SeatOptions.Success else null
            }
        }

        // True when any successful seat option has a seatmap but no selected seats. This reads the
        // seat options as loaded, not the copies adjusted by updateSeatOptions for the items.
        val hasUnselectedSeats = journeysSeatOptions.flatten().any {
            it.hasSeatmap && !it.hasSelectedSeats
        }
        // Once this is non-null, the deadline stream in onStart starts emitting.
        state = state.copy(hasUnselectedSeats = hasUnselectedSeats)

        // The state is updated even while no view is attached; only the list push needs one.
        if (isAttached)
            view.updateJourney(list)
    }

    /**
     * Returns the options unchanged unless onSeatResult recorded this key. In that case it sets
     * hasSelectedSeats to true when the current selection and neighbour flag equal the recorded
     * pair. Example: a stored (false, SelectedSeats(carriage, seats)) that matches a Success whose
     * placement lacks "SEAT_NEIGHBOUR" and whose selectedSeats are equal is marked as selected.
     */
    private fun BookingSummaryItem.SeatOptions?.updateSeatOptions(
        key: ServiceGroupElementKey?
    ): BookingSummaryItem.SeatOptions? {
        var seatOptions = this

        if (mustChangeSeat.containsKey(key) && seatOptions != null && key != null) {
            // Missing segment details or placement count as not a seat neighbour.
            val isSeatNeighbour = model.getSegmentDetails(key)?.traditionalPlacement()?.placement()
                ?.contains("SEAT_NEIGHBOUR") ?: false

            var selectedSeat: BookingSummaryItem.SelectedSeats? = null

            // Only a Success carries selected seats; for any other subtype selectedSeat stays
            // null.
            if (seatOptions is SeatOptions.Success) {
                selectedSeat = seatOptions.selectedSeats
            }

            // With a null selectedSeat the right side is null while the stored pair is not, so the
            // options stay unchanged. The cast therefore runs only for a Success.
            seatOptions =
                if (mustChangeSeat[key] == selectedSeat?.let { Pair(isSeatNeighbour, it) })
                    (seatOptions as SeatOptions.Success).copy(
                        hasSelectedSeats = true
                    )
                else seatOptions
        }
        return seatOptions
    }

    /**
     * Loading and failed food options both give null for the segment.
     */
    private fun getFoodOptionsForSegment(foodOptions: FoodOptions, segmentId: String): SegmentFoodOption? {
        return when (foodOptions) {
            is FoodOptions.Loading -> null
            is FoodOptions.Failed -> null
            is FoodOptions.Success -> foodOptions.getSegmentOption(segmentId)
        }
    }

    override fun onShowPriceUpdated(newPrice: Price, oldPrice: Price) {
        view.priceUpdated(newPrice, oldPrice)
    }

    /**
     * A return journey swaps the parameter's station ids. Alternate station ids are passed only
     * when the journey has an alternate route, and an outbound timetable may start from now, while
     * a return one starts no earlier than outboundJourneyDate.
     */
    override fun onShowTimetableSelected(journey: TimetableJourney) {
        val isOutbound = journey.isOutbound
        val date = journey.departureTime
        val fromId = if (isOutbound) parameter.fromStationId else parameter.toStationId
        val toId = if (isOutbound) parameter.toStationId else parameter.fromStationId
        val departureStationId = if (journey.hasAlternateRoute) journey.departureStation.id else null
        val arrivalStationId = if (journey.hasAlternateRoute) journey.arrivalStation.id else null
        view.showTimetable(
            PurchaseTimetableParameter(
                fromStationId = fromId,
                toStationId = toId,
                selectedJourneyToken = journey.journeyToken,
                companyContractKey = parameter.companyContractKey,
                companyContracts = parameter.companyContracts,
                promotionCode = parameter.promotionCode,
                earliestDepartureTime = if (isOutbound) LocalDateTime.now() else state.outboundJourneyDate,
                defaultDate = date.toLocalDate(),
                isOutboundJourney = isOutbound,
                alternateFromStationId = departureStationId,
                alternateToStationId = arrivalStationId
            )
        )
    }

    /**
     * Opens a return timetable with the stations reversed, anchored on outboundJourneyDate for the
     * earliest departure, the default date and the outbound date.
     */
    override fun onAddReturnJourneySelected() {
        view.showTimetable(
            PurchaseTimetableParameter(
                fromStationId = parameter.toStationId,
                toStationId = parameter.fromStationId,
                companyContractKey = parameter.companyContractKey,
                companyContracts = parameter.companyContracts,
                promotionCode = parameter.promotionCode,
                earliestDepartureTime = state.outboundJourneyDate,
                defaultDate = state.outboundJourneyDate.toLocalDate(),
                outboundJourneyDate = state.outboundJourneyDate.toLocalDate(),
                isOutboundJourney = false
            )
        )
    }

    override fun onPurchaseJourneyRootClicked() {
        // Each emission of model.travellers while the presenter is started calls
        // showJourneyAndTravellers, with travellers mapped to their parameters.
        model.travellers
            .subscribe({ travellers ->
                view.showJourneyAndTravellers(
                    PurchaseJourneyParameter(
                        null,
                        fromStationId = parameter.fromStationId,
                        toStationId = parameter.toStationId,
                        travellers = travellers.map { traveller -> traveller.parameter }.toImmutableList(),
                        null,
                        null
                    )
                )
            }, ::onRxError)
            .disposeWith(onStopDisposer)
    }

    override fun onSecondClassCalmBannerClicked(banner: InformationBanner) {
        view.showSecondClassCalmBannerDetails(banner)
    }

    override fun onPreOrderWarningBannerClicked() {
        view.showPreOrderWarningDetails()
    }

    override fun onRemoveJourneySelected(journeyToken: String) {
        // The journey is removed through the model; the presenter keeps no list of its own to
        // edit.
        model.removeJourney(journeyToken)
    }

    override fun onShowFoodOptionsSelected(bookingSummaryItem: BookingSummaryItem, segmentIndex: Int) {
        // The !! throws when the item and index were not recorded by handleResult.
        val info = segmentInfoFromBookingSummaryItemSegmentMap[bookingSummaryItem to segmentIndex]!!
        view.showFoodOptions(
            SelectFoodParameter(
                journeyToken = info.journeyToken,
                segmentId = info.segmentId,
                isOutboundJourney = bookingSummaryItem.isOutbound
            )
        )
    }

    override fun onShowSeatOptionsSelected(bookingSummaryItem: BookingSummaryItem, segmentIndex: Int) {
        // Needs an entry recorded by handleResult for the same item and index.
        val info = segmentInfoFromBookingSummaryItemSegmentMap[bookingSummaryItem to segmentIndex]!!
        val journeyToken = info.journeyToken
        val segmentId = info.segmentId
        // The !! throws when the segment id does not split into three parts.
        val serviceGroupKey = segmentIdToServiceGroupKey(segmentId)!!
        // Every emission whose details are a Success opens seat options again, while Loading and
        // Failure emissions do nothing.
        Observable.combineLatest(
            model.observeJourneyDetails(journeyToken, serviceGroupKey, false, parameter.purchaseMode),
            model.observeTravellers(),
            model.observeIncludedOptionIds(journeyToken),
            ::Triple
        )
            .subscribe({ (details, travellers, options) ->
                if (details is DataResult.Success) {
                    showSeatOptions(
                        serviceGroupKey = serviceGroupKey,
                        journeyDetails = details.value,
                        travellers = travellers,
                        options = options,
                        journeyToken = bookingSummaryItem.journeyToken
                    )
                } else if (details is DataResult.Loading) {
                } else if (details is DataResult.Failure) {
                }
            }, ::onRxError)
            .disposeWith(onStopDisposer)
    }

    /**
     * A new PurchaseAnalytics and an empty warning set are created for each opening.
     */
    private fun showSeatOptions(
        serviceGroupKey: ServiceGroupElementKey,
        journeyDetails: JourneyDetails,
        travellers: ImmutableList<Traveller>,
        options: ImmutableList<String>,
        journeyToken: String
    ) {
        view.showSeatOptions(
            OptionsFragmentParameter(
                serviceGroupKey = serviceGroupKey,
                journeyDetails = journeyDetails,
                travellers = travellers,
                optionIds = options,
                purchaseAnalytics = PurchaseAnalytics(),
                seenWarningMessages = mutableSetOf(),
                journeyToken = journeyToken
            )
        )
    }

    override fun onPlacementResult(result: OptionsFragmentResult) {
        // The result is stored by the model; this presenter keeps no copy of it.
        model.savePlacementResult(result)
    }

    /**
     * Replaces everything recorded before. A key is recorded only when both a carriage and seats
     * are found. The seatmap state is preferred, with the traditional placement as fallback, which
     * gives at most one seat. The recorded pairs take effect on the next handleResult rebuild.
     */
    override fun onSeatResult(result: List<ServiceGroupElementKey>) {
        mustChangeSeat.clear()
        result.forEach {
            val segmentDetail = model.getSegmentDetails(it)
            var isSeatNeighbour = false

            val carriageId: String? = segmentDetail?.seatmapState()?.selectedCarriageId()
                ?: segmentDetail?.traditionalPlacement()?.carriage()
            val selectedSeatIds = segmentDetail?.seatmapState()?.selectedSeats()?.values?.toList()
                ?: segmentDetail?.traditionalPlacement()?.seat()?.let {
                    listOf(it)
                }

            if (segmentDetail != null) {
                isSeatNeighbour = segmentDetail.traditionalPlacement()?.placement()
                    ?.contains("SEAT_NEIGHBOUR") ?: false
            }
            if (carriageId != null && selectedSeatIds != null) {
                mustChangeSeat[it] = isSeatNeighbour to BookingSummaryItem.SelectedSeats(
                    carriageId,
                    selectedSeatIds
                )
            }
        }
    }

    /**
     * The first list element is taken as outbound and the second as inbound; any later elements
     * are ignored. An empty list does nothing.
     */
    override fun onRepeatBooking() {
        model.selectedSJAPITimetableJourneys()
            .flatMap { journeys ->
                journeys
                    .mapIndexed { i, journey ->
                        when (journey) {
                            is DataResult.Success -> {
                                // The !! throws when a successful journey has no token.
                                val token = journey.value.journeyToken!!
                                model.observeJourneyDetails(token, null, i == 0, parameter.purchaseMode)
                            }
                            else -> {
                                Observable.empty()
                            }
                        }
                    }
                    .combineJourneyDetails()
            }
            .subscribe({ list ->
                if (list.isEmpty()) {
                    return@subscribe
                }

                val outbound: DataResult<JourneyDetails>?
                val inbound: DataResult<JourneyDetails>?
                if (list.size == 1) {
                    outbound = list.first()
                    inbound = null
                } else {
                    outbound = list.first()
                    inbound = list[1]
                }

                if (outbound is DataResult.Success) {
                    val returnDetails: JourneyDetails?
                    if (inbound == null || inbound is DataResult.Failure || inbound is DataResult.Loading) {
                        returnDetails = null
                    } else {
                        returnDetails = addSegmentDetails((inbound as DataResult.Success).value)
                    }

                    // blockingFirst holds this callback until the travellers stream emits.
                    val traveller = model.observeTravellers().blockingFirst()
                    // Validity periods come from the first traveller that has a discount; without
                    // one they are null.
                    val validityPeriods =
                        traveller
                            .filter(Traveller::hasDiscount)
                            .map(Traveller::discount)
                            .firstOrNull()
                            ?.validityPeriods
                            ?.toList()
                    // The outbound row count comes from the raw details, while the return count
                    // uses the details with merged segment details.
                    view.startRepeatBookingActivity(
                        numberOfOutboundRows = outbound.value.estimatedOrderRowCount(),
                        numberOfReturnRows = returnDetails?.estimatedOrderRowCount(),
                        outboundDate = outbound.value.date,
                        returnDate = returnDetails?.date,
                        discountValidityPeriods = validityPeriods
                    )
                }
            }, ::onRxError)
            .disposeWith(onStopDisposer)
    }

    /**
     * Uses the same journey lookup as onRepeatBooking, then builds the match parameter from the
     * outbound details, the optional return details, the travellers and the picked dates.
     */
    override fun onRepeatBookingResultReceived(selectedJourneyDates: Dates) {
        model.selectedSJAPITimetableJourneys()
            .flatMap { journeys ->
                journeys
                    .mapIndexed { i, journey ->
                        when (journey) {
                            is DataResult.Success -> {
                                val token = journey.value.journeyToken!!
                                model.observeJourneyDetails(token, null, i == 0, parameter.purchaseMode)
                            }
                            else -> {
                                Observable.empty()
                            }
                        }
                    }
                    .combineJourneyDetails()
            }
            .subscribe({ list ->
                val outbound: DataResult<JourneyDetails>
                val inbound: DataResult<JourneyDetails>?
                val outboundDetails: JourneyDetails
                val returnDetails: JourneyDetails?

                if (list.size == 1) {
                    outbound = list.first()
                    inbound = null
                } else {
                    outbound = list.first()
                    inbound = list[1]
                }

                if (outbound is DataResult.Success) {
                    outboundDetails = addSegmentDetails((outbound as DataResult.Success).value)
                    // The !! throws when the outbound details carry no journey, whose locations
                    // are needed below.
                    val journey = outboundDetails.journey!!

                    if (inbound == null || inbound is DataResult.Failure || inbound is DataResult.Loading) {
                        returnDetails = null
                    } else {
                        returnDetails = addSegmentDetails((inbound as DataResult.Success).value)
                    }

                    // blockingFirst holds this callback until the travellers stream emits.
                    val travellers = model.observeTravellers().blockingFirst()

                    // Each picked date is rebuilt as an org.threeten.bp.LocalDate through its
                    // epoch day, so the calendar day is kept.
                    val matchJourneysParameters = MatchRepeatJourneysParameter.builder()
                        .arrivalLocation(journey.arrivalLocation)
                        .departureLocation(journey.departureLocation)
                        .companyContractKey(parameter.companyContractKey)
                        .promotionCode(parameter.promotionCode)
                        .selectedOutboundDates(selectedJourneyDates.dates().map { org.threeten.bp.LocalDate.ofEpochDay(it.toEpochDay()) }.toImmutableList())
                        .templateOutboundJourneyDetails(outboundDetails)
                        .templateReturnJourneyDetails(returnDetails)
                        .travellers(travellers)
                        .build()
                    view.startMatchRepeatBookingActivity(matchJourneysParameters)
                }
            }, ::onRxError)
            .disposeWith(onStopDisposer)
    }

    /**
     * The combiner receives an untyped array, so each element is cast back, which needs the
     * unchecked suppression.
     */
    private fun List<Observable<DataResult<JourneyDetails>>>.combineJourneyDetails(): Observable<ImmutableList<DataResult<JourneyDetails>>> {
        return Observable.combineLatest(this) { journeyDetails ->
            @Suppress("UNCHECKED_CAST")
            journeyDetails.map { it as DataResult<JourneyDetails> }.toImmutableList()
        }
    }

    /**
     * For each segment key of the journey, blocks for the model's current segment details and
     * skips keys that have none. The found details are then applied one by one, and each
     * withSegmentDetails result is carried into the next call.
     */
    private fun addSegmentDetails(journey: JourneyDetails): JourneyDetails {
        val segmentDetailsMap = ArrayMap<ServiceGroupElementKey, SegmentDetails>()
        journey.segmentDetails
            .keys
            .forEach { key ->
                val optionalSegmentDetails = model.observeSegmentDetails(key).blockingFirst()
                val segmentDetails = optionalSegmentDetails.value ?: return@forEach

                segmentDetailsMap[key] = segmentDetails
            }
        var journeyWithSegmentDetail = journey
        for ((key, value) in segmentDetailsMap) {
            journeyWithSegmentDetail = journeyWithSegmentDetail.withSegmentDetails(key, value)
        }
        return journeyWithSegmentDetail
    }

    /**
     * Journeys without a journey object or a token are skipped. For the rest, their selected
     * prices, journey parameter and the segment details of each placement are all added to the
     * model.
     */
    override fun addMatchedJourneysToState(matchedJourneys: List<JourneyDetails>) {
        matchedJourneys.forEach { matchedDetails ->

            matchedDetails.journey?.let { journey ->
                journey.journeyToken?.let { journeyToken ->

                    createMatchedPriceTokens(matchedDetails, journeyToken).forEach { priceTokenParameter ->
                        model.addSelectedPrice(priceTokenParameter)
                    }

                    model.addJourneyParameter(
                        timetableToken = matchedDetails.timetableToken!!,
                        timetableFilter = matchedDetails.timetableFilter,
                        journeyToken = journeyToken,
                        isOutboundJourney = matchedDetails.isOutbound
                    )

                    for (placementParameter in matchedDetails.getPlacements()) {
                        // Placements whose key has no entry in segmentDetails are skipped.
                        matchedDetails.segmentDetails[placementParameter.serviceGroupKey()]?.let { segmentDetails ->

                            val key = placementParameter.serviceGroupKey()
                            model.addSegmentDetails(key, segmentDetails, journeyToken)
                        }
                    }
                }
            }
        }
    }

    override fun onShowCheckoutSelected() {
        // The confirmation dialog appears only when hasUnselectedSeats is true, so a null value
        // counts as false, the remote flag is on and productFlavor.isKvapp() is false.
        if (state.hasUnselectedSeats == true && remoteConfig.isMandatorySeatmapEnabled && !productFlavor.isKvapp()) view.showCheckoutConfirmUnSelectedSeatsDialog(parameter.promotionCode)
        else view.showCheckout(parameter.promotionCode)
    }

    /**
     * One PriceTokenParameter is made per selected price, typed SEAT and with id set to the
     * journey token. The !! throws when the details have no pricing token.
     */
    private fun createMatchedPriceTokens(journeyDetails: JourneyDetails, journeyToken: String): ImmutableList<PriceTokenParameter> =
        journeyDetails.selectedPrices.map {
            PriceTokenParameter(
                priceToken = it.priceToken,
                priceClass = it.salesCategory.toPriceClass(),
                flexibility = it.salesCategory.toFlexibility(),
                priceType = TimetablePrice.PriceType.SEAT,
                pricingToken = journeyDetails.pricingToken!!,
                journeyToken = journeyToken,
                id = journeyToken,
                isOutboundJourney = journeyDetails.isOutbound
            )
        }.toImmutableList()
}

/**
 * Example: "a-b-c" gives ServiceGroupElementKey("a", "b", "c"), while "a-b" or "a-b-c-d" gives
 * null.
 */
private fun segmentIdToServiceGroupKey(segmentId: String): ServiceGroupElementKey? {
    val parts = segmentId.split("-")
    return if (parts.size == 3) ServiceGroupElementKey(parts[0], parts[1], parts[2]) else null
}

/** Standard plus is the calm part of second class; its banner is shown when a picked price is in it. */
private val List<PriceTokenParameter>.hasSecondClassCalm: Boolean
    get() = any { it.priceClass == TimetablePrice.PriceClass.STANDARD_PLUS }

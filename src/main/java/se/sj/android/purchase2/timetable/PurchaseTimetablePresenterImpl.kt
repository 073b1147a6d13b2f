/*
 * Runs the timetable step of a purchase or rebooking flow. It turns the chosen date, filter,
 * route, retry requests and points setting into a timetable stream from the model, then adds
 * per-journey prices whose fetches wait for fetch tokens to become available. It pushes the
 * results, banners and disturbance hints to the view. Inputs live in BehaviorSubjects, and the
 * main streams are shared with ReplayingShare so later subscribers reuse one load. onStart
 * subscribes everything and onStop disposes it, state survives recreation through the Parcelable
 * State, and the selection callbacks build parameters for the following screens.
 */
package se.sj.android.purchase2.timetable

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.stateRestoration
import com.melsanor.apputils.common.mvp.restoreStateNotNull
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import com.melsanor.apputils.rxjava.util.unwrapOptional
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiException
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.exhaust
import se.sj.android.extensions.flattenOptional
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.pickprice.PickJourneyPriceParameter
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.purchase2.ui.withPrices
import se.sj.android.repositories.DisturbanceTextRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.util.DataResult
import se.sj.android.util.unwrap
import org.threeten.bp.LocalDate
import javax.inject.Inject
import se.sj.android.util.delay

/**
 * Each user input is kept in a BehaviorSubject, so every new subscriber first gets the current
 * value. The `by subject` properties read that value, and the setters push a new one, which
 * re-runs every stream built on that subject.
 */
@FragmentScope
class PurchaseTimetablePresenterImpl @Inject constructor(
        internal val parameter: TimetableParameter,
        private val disturbanceTextRepository: DisturbanceTextRepository,
        private val informationBannerRepository: InformationBannerRepository,
        private val transitionHelper: TransitionHelper,
        internal val flavor: ProductFlavor,
        private val sjAnalytics: SJAnalytics,
        model: PurchaseTimetableModel
) : BasePresenter<PurchaseTimetableView, PurchaseTimetableModel>(model),
        PurchaseTimetablePresenter {

    /**
     * Tuning for price fetching: the timetable's maxPriceQuotes decides both whether prices are
     * fetched in parallel and how long the first fetch waits.
     */
    companion object {
        /**
         * The minimum number of quotes before we start fetching prices in parallel.
         */
        const val MIN_PRICE_QUOTES_FOR_PARALLEL_FETCHES = 7

        /**
         * Calculates how many millis to wait before fetching the first price from the backend.
         */
        internal fun calculateInitialPriceDelay(maxPriceQuotes: Int): Long {
            // Fewer quotes allowed means a longer wait. For example, maxPriceQuotes 2 gives 3000
            // ms, 5 gives 1000 ms, and 7 or more gives 0. A negative count also falls to the else
            // branch and gives 0.
            return when (maxPriceQuotes) {
                0, 1, 2, 3 -> 3000
                4 -> 2000
                5 -> 1000
                6 -> 500
                else -> 0L
            }
        }
    }

    /**
     * Seeded with Unit so the timetable loads as soon as it is subscribed. Each retry() emits
     * again, and switchMap then drops the current load and subscribes to model.observeTimetable
     * afresh.
     */
    private val retrySubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Starts as an empty set; each onVisibleJourneysChanged call replaces the whole set rather
     * than adding to it.
     */
    internal val visibleJourneyReferencesSubject = BehaviorSubject.createDefault(ImmutableSet.of<String>())
    internal val payWithPointsSubject = BehaviorSubject.createDefault(false)
    /**
     * Seeded with the parameter's stations. The init block then pushes alternate stations when the
     * parameter carries them.
     */
    internal val selectedRouteAccessor = BehaviorSubject.createDefault(
            SelectedRoute(parameter.fromStationId, parameter.toStationId)
    )
    /**
     * Pushing a route equal to the current one does not restart price loading for the route.
     */
    private val selectedRoute = selectedRouteAccessor.distinctUntilChanged()
    /**
     * True until the first successful timetable arrives. It is saved in State, so recreating the
     * fragment does not repeat the first-load action.
     */
    internal var firstLoad = true
    private val payWithPointsSubjectAccessor = BehaviorSubject.createDefault(false)
    /**
     * distinctUntilChanged stops a repeated setPayWithPoints(false) from restarting the
     * fetch-token and price streams that switchMap on this value.
     */
    private val payWithPointsObservable = payWithPointsSubjectAccessor.distinctUntilChanged()
    /**
     * Reads the current value of the subject, which starts as false.
     */
    override val payWithPoints: Boolean by payWithPointsSubjectAccessor
    override fun setPayWithPoints(payWithPoints: Boolean) = payWithPointsSubjectAccessor.onNext(payWithPoints)
    /**
     * The starting filter comes from the model; later changes arrive through setFilter.
     */
    internal val filterSubject = BehaviorSubject.createDefault<TimetableFilter>(model.getFilter())
    /**
     * An outbound journey date in the parameter takes priority over the default date.
     */
    internal val dateSubject = BehaviorSubject.createDefault<LocalDate>(
            parameter.outboundJourneyDate ?: parameter.defaultDate
    )
    /**
     * Set back to null whenever saved state is restored.
     */
    var timetableToken: String? = null
    internal val timetableModel: PurchaseTimetableModel get() = model

    override val filter: TimetableFilter by filterSubject
    override fun setFilter(filter: TimetableFilter) = filterSubject.onNext(filter)
    override val date: LocalDate by dateSubject
    override fun setDate(date: LocalDate) = dateSubject.onNext(date)

    /**
     * When true, onStart asks the view to show the disturbance hint. It is set after a splash has
     * been shown and is saved in State.
     */
    override var shouldShowPendingDisturbanceHint: Boolean = false
        private set
    override fun setShouldShowPendingDisturbanceHint(maybeShowPendingDisturbanceHint: Boolean) {
        shouldShowPendingDisturbanceHint = maybeShowPendingDisturbanceHint
    }

    /**
     * Besides storing the flag, the setter copies it into the splash data, so
     * presentPlannedDisturbanceSplash runs its check again.
     */
    override var maybeShowDisturbanceSplash: Boolean = false
        private set
    override fun setMaybeShowDisturbanceSplash(maybeShowDisturbanceSplash: Boolean) {
            this.maybeShowDisturbanceSplash = maybeShowDisturbanceSplash
            showDisturbanceSplashData =
                    showDisturbanceSplashData.copy(
                            shouldShow = maybeShowDisturbanceSplash,
                    )
        }

    /**
     * Combined with the planned disturbances to decide whether to show the splash. After a splash
     * is shown it is set to hasShown = true and shouldShow = false.
     */
    private val showDisturbanceSplashDataSubject =
            BehaviorSubject.createDefault(MaybeShowDisturbanceSplashData())
    /**
     * Writing this property emits a new value on the subject, which re-evaluates the splash
     * stream.
     */
    private var showDisturbanceSplashData by showDisturbanceSplashDataSubject

    /**
     * Any retry, filter change or date emission switches to a new model.observeTimetable
     * subscription and drops the old one. Only the filter is deduplicated before the combine, so
     * re-sending the same date still resubscribes; the distinctUntilChanged after the load then
     * hides an identical result. ReplayingShare lets all consumers share one upstream and replays
     * the latest result to any late subscriber.
     */
    private val modelTimetable: Observable<DataResult<Pair<SearchData, ModelTimetable>>> = retrySubject
            .switchMap { Observable.combineLatest(filterSubject.distinctUntilChanged(), dateSubject) { filter, date -> filter to date } }
            .switchMap { (filter, date) ->
                model.observeTimetable(date, filter, true)
            }
            .distinctUntilChanged()
            .compose(ReplayingShare.instance())

    /**
     * Pairs each successful timetable's planned disturbances with the date that was searched. The
     * splash code uses that date to ignore a result that belongs to a date the user has since
     * left.
     */
    private val plannedDisturbances: Observable<Pair<List<PlannedDisturbance>, LocalDate>> =
            modelTimetable.unwrap()
                    .map { (searchData, timetable) ->
                        timetable.plannedDisturbances() to searchData.date
                    }
                    .distinctUntilChanged()
                    .compose(ReplayingShare.instance())

    /**
     * Emits at once because both subjects have defaults. The stream is not shared, so each
     * subscriber starts its own model.observeSearchData subscription.
     */
    private val searchData: Observable<DataResult<SearchData>> =
            Observable.combineLatest(dateSubject, filterSubject) { date, filter ->
                LoadData(date, filter)
            }.switchMap { model.observeSearchData(it.date, it.filter) }
                    .distinctUntilChanged()

    /**
     * Held only in memory and not saved in State. disturbancesToShow uses it to skip disturbances
     * that a splash has already shown.
     */
    private val shownDisturbances = mutableSetOf<PlannedDisturbance>()

    /**
     * Loading and Failure pass straight through. A Success is held while the selected route
     * changes, and each route re-runs the closure on the same timetable data. The result is
     * replayed, so onDisturbanceInfoClicked can read the latest timetable immediately.
     */
    private val timetableWithPrices: Observable<DataResult<Timetable>> =
            modelTimetable.switchMap { data ->
                when (data) {
                    DataResult.Loading -> Observable.just(DataResult.Loading)
                    is DataResult.Failure -> Observable.just(data)
                    is DataResult.Success -> {
                        selectedRoute.distinctUntilChanged()
                                .switchMap(PurchaseTimetablePresenterImplTimetableWithPricesClosure1x1(data, this))
                    }
                }
            }.compose(ReplayingShare.instance())

    init {
        stateRestoration {
            // selectedRouteAccessor always holds a value because it was created with a default, so
            // the `!!` here cannot fail.
            saveState {
                State(
                        filter = filter,
                        date = date,
                        usePoints = payWithPoints,
                        selectedRoute = selectedRouteAccessor.value!!,
                        firstLoad = firstLoad,
                        shouldShowPendingDisturbanceHint = shouldShowPendingDisturbanceHint,
                )
            }
            // Each setter below pushes into a subject, which re-triggers the timetable and price
            // streams with the restored filter, date, points setting and route.
            restoreStateNotNull { state ->
                setPayWithPoints(state.usePoints)
                timetableToken = null
                setFilter(state.filter)
                setDate(state.date)
                selectedRouteAccessor.onNext(state.selectedRoute)
                firstLoad = state.firstLoad
                shouldShowPendingDisturbanceHint = state.shouldShowPendingDisturbanceHint
            }
        }

        // Alternate stations exist only on PurchaseTimetableParameter; for any other parameter
        // type the normal stations are used.
        val fromStationId = (parameter as? PurchaseTimetableParameter)?.alternateFromStationId ?: parameter.fromStationId
        val toStationId = (parameter as? PurchaseTimetableParameter)?.alternateToStationId ?: parameter.toStationId
        // If no alternates are set, this equals the seed value, and distinctUntilChanged on
        // selectedRoute suppresses the duplicate.
        selectedRouteAccessor.onNext(SelectedRoute(fromStationId, toStationId))
    }

    /**
     * Switches the screen to a planned-disturbance alternative route; timetableWithPrices reloads
     * prices for it.
     */
    override fun onAlternateRouteSelected(route: TimetableRoute) {
        selectedRouteAccessor.onNext(SelectedRoute(route.fromStation.id, route.toStation.id))
    }

    override fun onVisibleJourneysChanged(visibleJourneyIds: ImmutableSet<String>) {
        visibleJourneyReferencesSubject.onNext(visibleJourneyIds)
    }

    /**
     * Builds the priced timetable for one route. A selected route that differs from the searched
     * one uses the matching alternative's route and journeys. The result restarts whenever the
     * points setting or the loyalty membership changes.
     */
    internal fun loadPrices(
            timetable: ModelTimetable,
            searchData: SearchData,
            selectedRoute: SelectedRoute,
            filter: TimetableFilter,
    ): Observable<DataResult<Timetable>> {
        // The alternative lookup runs only when the selected route differs from the searched route
        // at either end.
        val selectedAlternative = if (selectedRoute.isNotRoute(searchData.route)) {
            findAlternativeForRoute(timetable, selectedRoute, searchData)
        } else {
            null
        }

        // With no alternative, the searched route and the timetable's own journeys are used.
        val intendedRoute = selectedAlternative?.route ?: searchData.route
        val correctJourneys = selectedAlternative?.journeys ?: timetable.journeys

        // replay(1).refCount() lets every journey's price stream share one token subscription and
        // replays the latest token set to journeys that subscribe later. Unsubscribing happens on
        // the main thread.
        val availableFetchTokens = correctJourneys.observeAvailableFetchTokens(timetable, searchData)
                .replay(1).refCount().unsubscribeOn(AndroidSchedulers.mainThread())

        val plannedDisturbances = timetable.plannedDisturbances()

        // Pairs the deduplicated points flag with the current loyalty membership and hands both to
        // the closure together with the journeys, tokens, filter, route and disturbances.
        return Observable.combineLatest(
                payWithPointsObservable,
                model.getLoyaltyMembership()
        ) { payWithPoints, loyaltyMembership ->
            payWithPoints to loyaltyMembership.value
        }.switchMap(PurchaseTimetablePresenterImplLoadPricesClosure2(searchData, this, correctJourneys, availableFetchTokens, filter, intendedRoute, plannedDisturbances))
                    .onErrorReturn {
                        // Errors become a Failure value, so the outer stream keeps running and the
                        // view can offer a retry.
                        DataResult.Failure(it)
                    }
                    .startWith(DataResult.Loading)
    }

    /**
     * Combines the price streams of every journey into one list that keeps the input order and
     * updates as each journey's price arrives.
     */
    internal fun Collection<TimetableJourney>.withPrices(
            searchData: SearchData,
            availableFetchTokens: Observable<ImmutableSet<PriceFetchToken>>,
            payWithPoints: Boolean,
    ): Observable<ImmutableList<TimetableJourneyWithPrices>> {
        // RxJava's combineLatest completes without emitting when given no sources, so an empty
        // list is emitted directly instead.
        if (isEmpty()) {
            return Observable.just(ImmutableList.of())
        }

        // Each journey gets its own pricing token, which depends on whether it has departed and
        // whether points are used.
        val priceFetches = map { journey ->
            loadPrices(
                    journey,
                    availableFetchTokens,
                    pricingToken = searchData.getPricingToken(journey, payWithPoints)
            )
        }

        // combineLatest hands over an Array of Any, so each element is cast back. Every source
        // starts with a Loading price, so the first list is emitted at once.
        return Observable.combineLatest(priceFetches) { results ->
            results.map { it as TimetableJourneyWithPrices }.toImmutableList()
        }
    }

    /**
     * Works out the fetch strategy from maxPriceQuotes. For example, 5 quotes means sequential
     * fetching with a 1000 ms initial delay, while 8 means parallel fetching with no delay. A
     * change in the points flag restarts the token stream through switchMap.
     */
    private fun ImmutableList<TimetableJourney>.observeAvailableFetchTokens(
            timetable: ModelTimetable,
            searchData: SearchData,
    ): Observable<ImmutableSet<PriceFetchToken>> {
        val fetchPricesInParallel = timetable.maxPriceQuotes >= MIN_PRICE_QUOTES_FOR_PARALLEL_FETCHES
        val initialPriceDelay = calculateInitialPriceDelay(timetable.maxPriceQuotes)

        val fetchTokens = PurchaseTimetablePresenterImplObserveAvailableFetchTokensClosure(this, this@PurchaseTimetablePresenterImpl, searchData, initialPriceDelay, fetchPricesInParallel)
        return payWithPointsObservable.switchMap { fetchTokens(it) }
    }

    /**
     * Fatal errors go to onFatalError instead of the retryable failure state.
     */
    private fun Throwable.isFatal(): Boolean {
        // Only ApiException can be fatal; every other Throwable returns false.
        if (this is ApiException) {
            // One listed code among the returned errors is enough to treat the whole failure as
            // fatal.
            return errors.any {
                when (it.code) {
                    "MULTIRIDE_BAD_SEARCH_LOCATIONS",
                    "DISCOUNT_CARD_DUPLICATE",
                    "PROMOTION_CODE_NOT_ALLOWED",
                    "DUPLICATE_MULTIRIDE",
                    "MULTIRIDE_NOT_FOUND",
                    "DISCOUNT_SECURITY_MISSING",
                    "LOYALTY_CARD_DUPLICATE" -> true
                    else -> false
                }
            }
        }
        return false
    }

    /**
     * Replays the current filter and date through a new timetable load.
     */
    override fun retry() {
        retrySubject.onNext(Unit)
    }

    // region lifecycle methods

    override fun onStart() {
        // Every subscription made here is disposed with onStopDisposer, so each start subscribes
        // again. The shared streams replay their last value, which redraws the view without
        // waiting for a new load.
        observeDates()
        presentTimetableWithPrices()
        presentInformationBanner()
        presentPlannedDisturbanceSplash()
        presentTransitionBanners()
        presentRushHourBanners()
        logDisturbanceEvents()
        logDisturbanceEmptyState()

        // The flag stays true only while showDisturbanceHint returns false, so the hint is tried
        // again on the next start.
        if (shouldShowPendingDisturbanceHint) {
            shouldShowPendingDisturbanceHint = !view.showDisturbanceHint()
        }
    }

    private fun observeDates() {
        // Moves the selected date back inside the allowed range when it falls outside of it
        Observable.combineLatest(
                dateSubject,
                model.getAllowedCalenderRange(),
                { date, (start, end) ->
                    when {
                        // A date before the range becomes its start and a date after it becomes
                        // its end. Feeding the clamped date back into dateSubject runs the combine
                        // again; the date is now in range, so it yields empty and the loop stops.
                        date < start -> Optional.of(start)
                        date > end -> Optional.of(end)
                        else -> Optional.empty<LocalDate>()
                    }
                }
        )
                .flattenOptional()
                .ensureObserveOnMain()
                .subscribe(dateSubject::onNext, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)

        // Sends the allowed range to the view as a closed LocalDate range, once per distinct
        // range.
        model.getAllowedCalenderRange()
                .distinctUntilChanged()
                .ensureObserveOnMain()
                .map { (start, end) -> start..end }
                .subscribe(view::onSelectableDateRangeChanged, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)

        // Repeated emissions of the same date are not forwarded to the view.
        dateSubject
                .distinctUntilChanged()
                .ensureObserveOnMain()
                .subscribe(view::onSelectedDateChanged, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    private fun presentTimetableWithPrices() {
        // Routes every state of the priced timetable to the view. Stream errors are treated as
        // fatal because failures that onErrorReturn turns into values arrive as Failure results
        // instead.
        timetableWithPrices
                .subscribe({
                    when (it) {
                        DataResult.Loading -> {
                            // Loading is emitted at the start of each reload, so the list is
                            // cleared before new results arrive.
                            view.clearAndShowLoading()
                        }

                        is DataResult.Failure -> {
                            // Fatal API errors end the screen; any other failure shows the
                            // retryable error state.
                            if (it.error.isFatal()) {
                                view.onFatalError(it.error)
                            } else {
                                view.onTimetableFailedToLoad(it.error)
                            }
                        }

                        is DataResult.Success -> {
                            // First load without a preselected journey
                            if (firstLoad) {
                                // Cleared before the delayed action is scheduled, so later
                                // successes and restored state never schedule it again.
                                firstLoad = false

                                // Runs only when no journey is preselected and the flavor is not
                                // Kvapp. The delayed work is disposed on stop.
                                if (parameter.selectedJourneyToken == null && !flavor.isKvapp()) {
                                    delay(PurchaseTimetablePresenterImplPresentTimetableWithPricesClosure1x1(this)).disposeWith(onStopDisposer)
                                }
                            }

                            // Each successful result is forwarded, including the first one.
                            view.onTimetableUpdated(it.value)
                        }
                    }.exhaust()
                }, { view.onFatalError(it) })
                .disposeWith(onStopDisposer)
    }

    private fun presentTransitionBanners() {
        // The banner decision is made again on every date emission from the flags of the current
        // flavor and transitionHelper.
        dateSubject
                .subscribe({ date ->
                    val showTransitionBanner = !flavor.isKvapp() && transitionHelper.isTransitionScreenEnabled() &&
                            date >= transitionHelper.getStartOfTravelDateAsLocalDate()

                    // Purchases choose the outbound or the inbound banner; every other mode uses
                    // the rebook banner.
                    when (parameter.mode) {
                        PurchaseMode.PURCHASE -> {
                            if (parameter.isOutboundJourney) {
                                presentOutboundTransitionBanner(showTransitionBanner)
                            } else {
                                presentInboundTransitionBanner(showTransitionBanner)
                            }
                        }
                        else -> presentRebookTransitionBanner(showTransitionBanner)
                    }
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    /**
     * Logs analytics whenever a non-empty disturbance list arrives, together with the names of the
     * searched route's stations.
     */
    private fun logDisturbanceEvents() {
        Observables.combineLatest(
                plannedDisturbances
                        .map { it.first }
                        .filter { it.isNotEmpty() },
                searchData.unwrap().map { it.route }
        )
                .subscribe({ (plannedDisturbances, route) ->
                    sjAnalytics.logDisturbanceBannerShown(
                            from = route.fromStation.name,
                            to = route.toStation.name,
                            disturbanceCategories = plannedDisturbances
                                    .map { it.category }
                    )

                    // One disturbance with alternate routes is enough for the to/from event;
                    // otherwise the transit event is logged.
                    if (plannedDisturbances.any { it.alternateRoutes.isNotEmpty() }) {
                        sjAnalytics.logLegacyEvent(LegacyEvent(
                                category = "GM - travel",
                                action = "to/from information bar shown",
                        ))
                    } else {
                        sjAnalytics.logLegacyEvent(LegacyEvent(
                                category = "GM - travel",
                                action = "transit information bar shown",
                        ))
                    }
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    /**
     * Logs an empty-state event when the selected route resolves to an alternative route that
     * differs from the searched route.
     */
    private fun logDisturbanceEmptyState() {
        Observables.combineLatest(
                modelTimetable.unwrap(),
                searchData.unwrap(),
                selectedRoute
        ).map { (timetable, searchData, selectedRoute) ->
            val alternative = findAlternativeForRoute(timetable.second, selectedRoute, searchData)
            // When neither selected station matches an alternative, findAlternativeForRoute falls
            // back to the searched stations, so the filter below drops that case.
            searchData to alternative
        }.filter { (searchData, alternative) -> searchData.route != alternative.route }
                .subscribe({ (searchData, alternative) ->
                    sjAnalytics.logDisturbanceEmptyState(
                            from = searchData.route.fromStation.name,
                            to = searchData.route.toStation.name,
                            via = alternative.route.fromStation.name,
                            thenTo = alternative.route.toStation.name,
                    )
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    /**
     * Shows the disturbance splash once its flags allow it. The disturbances must be non-empty and
     * must belong to the date currently selected, so a timetable for a previous date is ignored.
     */
    private fun presentPlannedDisturbanceSplash() {
        Observables.combineLatest(
                showDisturbanceSplashDataSubject,
                plannedDisturbances,
        ).map { (showDisturbanceSplashData, disturbancesAndDate) ->
            Triple(showDisturbanceSplashData, disturbancesAndDate.first, disturbancesAndDate.second)
        }.filter { (showDisturbanceSplashData, _, date) ->
            showDisturbanceSplashData.showSplash() && date == this.date
        }.map { (_, disturbances) ->
            disturbances
        }.filter { it.isNotEmpty() }
                .flatMapSingle { disturbances ->
                    disturbancesToShow(disturbances)
                }
                .subscribe({ disturbances ->
                    if (disturbances.isNotEmpty()) {
                        // Marking the splash as shown makes showSplash() fail on the next
                        // emission, so the same splash is not shown again during this presenter's
                        // life.
                        showDisturbanceSplashData = showDisturbanceSplashData.copy(
                                hasShown = true,
                                shouldShow = false)
                        // Recorded so disturbancesToShow skips these if the list is emitted again.
                        shownDisturbances.addAll(disturbances)
                        view.showPlannedDisturbanceSplash(disturbances)
                        // The next onStart then asks the view for the disturbance hint.
                        shouldShowPendingDisturbanceHint = true
                    } else {
                        // If the repository rejects every new disturbance, the list is empty and
                        // only the lighter hint is shown.
                        view.showDisturbanceHint()
                    }
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    private fun presentInformationBanner() {
        // Pushes each timetable banner result to the view.
        informationBannerRepository.getTimeTableBannerInfo()
                .subscribe({ result ->
                    view.onInfoBannerUpdated(result.value)
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    private fun presentOutboundTransitionBanner(showTransitionBanner: Boolean): Disposable {
        // Passing null hides the banner; otherwise the repository's value is shown.
        return informationBannerRepository.getTransitionOldTimetablePurchaseOutboundDateBanner()
                .subscribe({ result ->
                    view.onTransitionBannerUpdated(
                            if (showTransitionBanner) {
                                result.value
                            } else {
                                null
                            }
                    )
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    private fun presentInboundTransitionBanner(showTransitionBanner: Boolean): Disposable {
        // Same handling as the outbound banner, but reads the inbound-date banner.
        return informationBannerRepository.getTransitionOldTimetablePurchaseInboundDateBanner()
                .subscribe({ result ->
                    view.onTransitionBannerUpdated(
                            if (showTransitionBanner) {
                                result.value
                            } else {
                                null
                            }
                    )
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    private fun presentRebookTransitionBanner(showTransitionBanner: Boolean): Disposable {
        // Same handling, using the rebooking banner for modes other than purchase.
        return informationBannerRepository.getTransitionOldTimetableRebookJourneyDateBanner()
                .subscribe({ result ->
                    view.onTransitionBannerUpdated(
                            if (showTransitionBanner) {
                                result.value
                            } else {
                                null
                            }
                    )
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    private fun presentRushHourBanners() {
        // Forwards each rush-hour banner to the view.
        model.getRushHourBanner().unwrapOptional()
                .subscribe({ rushHourBanner ->
                    view.onRushHourBannerUpdated(rushHourBanner)
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }
    // endregion lifecycle methods

    private fun disturbancesToShow(
            disturbances: List<PlannedDisturbance>
    ): Single<List<PlannedDisturbance>> {
        // Keeps only disturbances not yet shown, then asks the repository, per category, whether
        // each deserves a popup. toList emits once when all checks finish, giving an empty list if
        // none pass. flatMapSingle may finish the checks in any order, so the result order can
        // differ from the input.
        return disturbances
                .filter { it !in shownDisturbances }
                .let {
                    Observable.fromIterable(it)
                }
                .flatMapSingle { disturbance ->
                    (
                            if (disturbance.isArrivalOrDepartureDisturbance()) {
                                // Arrival or departure disturbances and intermediate ones are
                                // checked against separate repository rules.
                                disturbanceTextRepository.shouldShowTimetablePopupArrivalDeparture(disturbance.category)
                            } else {
                                disturbanceTextRepository.shouldShowTimetablePopupIntermediate(disturbance.category)
                            }
                            ).map { disturbance to it }
                }
                .filter { (_, shouldShow) ->
                    shouldShow
                }
                .map { (disturbance, _) ->
                    disturbance
                }
                .toList()
    }

    override fun onDisturbanceInfoClicked() {
        sjAnalytics.logLegacyEvent(LegacyEvent(
                category = "GM - travel",
                action = "click information bar link",
                label = "link to/from",
        ))
        // Uses the replayed latest successful timetable, or waits for the next one. Nothing is
        // shown when it has no planned disturbances.
        timetableWithPrices.unwrap().firstOrError()
                .subscribe({ timetable ->
                    if (timetable.plannedDisturbances.isNotEmpty()) {
                        view.showPlannedDisturbanceInfo(timetable.plannedDisturbances)
                    }
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    /**
     * Builds the price stream for one journey: it waits for the shared token set to contain this
     * journey's token, then follows the model's price.
     */
    private fun loadPrices(
            journey: TimetableJourney,
            availablePricingTokens: Observable<ImmutableSet<PriceFetchToken>>,
            pricingToken: String,
    ): Observable<TimetableJourneyWithPrices> {
        val priceToken = PriceFetchToken(
                pricingToken,
                journey.journeyToken,
        )

        // takeUntil with a predicate completes right after the first set that contains the token,
        // and ignoreElements turns that into a Completable. Until that happens, and forever if the
        // token never appears, the journey stays in its Loading price.
        return availablePricingTokens
                .takeUntil { priceToken in it }
                .ignoreElements()
                .andThen(model.observePrice(priceToken, parameter.mode))
                .map { quote -> journey.withPrices(quote) }
                .startWith(journey.withPrices(TimetablePrices.Loading(priceToken)))
                .distinctUntilChanged()
    }

    /**
     * Departed journeys use the non-discounted tokens. If the chosen token set is null, `!!`
     * throws.
     */
    internal fun SearchData.getPricingToken(journey: TimetableJourney, usePoints: Boolean): String {
        val tokens = if (journey.hasDeparted) {
            nonDiscountedPricingTokens
        } else {
            pricingTokens
        }

        return tokens!!.getPricingToken(usePoints)
    }

    /**
     * Picks a token in priority order. Points use the points token, falling back to standard. A
     * company contract key uses the contract token, falling back to standard. Otherwise only
     * standard is used. For example, with points on, a null points token and a standard token "s",
     * the result is "s". If all are null, error() throws IllegalStateException.
     */
    private fun PurchaseJourneyTimetablePricingTokens.getPricingToken(usePoints: Boolean): String =
            when {
                usePoints -> {
                    points?.token ?: standard?.token
                }
                parameter.companyContractKey != null -> {
                    companyContract?.token ?: standard?.token
                }
                else -> {
                    standard?.token
                }
            } ?: error("All pricing tokens were null, this should never happen")

    override fun onFastTrackPriceSelected(price: TimetablePrice.Available, journeyToken: String, pricingToken: String) {
        // The closure runs on the main thread for every search-data emission until stop, not just
        // once.
        searchData.observeOn(EnsureMainThreadScheduler)
                .subscribe(PurchaseTimetablePresenterImplOnFastTrackPriceSelectedClosure(price, this, journeyToken, pricingToken), ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    override fun onJourneySelected(
            journey: TimetableJourneyWithPrices,
            columnName: String,
            timetable: Timetable
    ) {
        // Keeps only the ends that differ from the searched stations. For example, a selected
        // route (A, C) with parameter stations (A, B) gives (null, C). The method returns early if
        // no route value is present.
        val (originStationId, destinationStationId) =
                selectedRouteAccessor.value?.let { (origin, destination) ->
                    val hasAlternativeOrigin = origin != parameter.fromStationId
                    val hasAlternativeDestination = destination != parameter.toStationId

                    (if (hasAlternativeOrigin) origin else null) to
                            (if (hasAlternativeDestination) destination else null)
                }
                        ?: return

        // Rebooking, flex and excludeComfortClass are taken from a RebookTimetableParameter; for
        // any other parameter they are false.
        val pickJourneyPriceParameter =
                PickJourneyPriceParameter(
                        parameter.fromStationId,
                        parameter.toStationId,
                        alternateFromStationId = originStationId,
                        alternateToStationId = destinationStationId,
                        departureTime = journey.journey.departureTime,
                        companyContractKey = parameter.companyContractKey,
                        companyContracts = parameter.companyContracts,
                        promotionCode = parameter.promotionCode,
                        timetableToken = timetable.token,
                        timetableFilter = timetable.filter,
                        pricingToken = journey.prices.token.pricingToken,
                        journeyToken = journey.journey.journeyToken,
                        selectedJourneyToken = parameter.selectedJourneyToken,
                        isOutboundJourney = parameter.isOutboundJourney,
                        isRebooking = parameter is RebookTimetableParameter,
                        isFlex = (parameter as? RebookTimetableParameter)?.isFlex ?: false,
                        excludeComfortClass = (parameter as? RebookTimetableParameter)?.excludeComfortClass ?: false,
                        hasStandardPlus = journey.journey.hasStandardPlusOnSomeSegments,
                        cartToken = parameter.cartToken,
                        mode = parameter.mode
                )

        view.startPickJourneyPriceFragment(pickJourneyPriceParameter)
    }

    override fun onFastTrackCompartmentPriceSelected(journeyToken: String, pricingToken: String, journey: TimetableJourney) {
        // Only successful search data is used; Loading and Failure map to an empty stream. flatMap
        // keeps earlier lookups running when search data emits again.
        searchData
                .flatMap { searchData ->
                    if (searchData is DataResult.Success) {
                        model.observePickCompartmentParameter(
                                pricingToken = pricingToken,
                                timetableToken = searchData.value.timetableToken,
                                journeyToken = journeyToken,
                                timetableFilter = filter,
                                mode= parameter.mode,
                                isFlex = (parameter as? RebookTimetableParameter)?.isFlex ?: false,
                                departureTime = journey.departureTime
                        )
                    } else {
                        Observable.empty()
                    }
                }
                .subscribe({ result ->
                    if (result is DataResult.Success) {
                        // Failed or loading compartment parameters are ignored, and no activity is
                        // started.
                        view.startPickCompartmentActivity(result.value)
                    }
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)
    }

    override fun onPickCompartmentResult(pickCompartmentResult: PickCompartmentResult) {
        // Runs for every successful search-data emission until stop. Each one stores the journey
        // and the compartment choice and then opens the booking summary.
        searchData
                .subscribe({ result: DataResult<SearchData> ->
                    if (result is DataResult.Success) {
                        val timetableToken = result.value.timetableToken
                        // A null journeyToken in the result throws here, as does a null
                        // pricingToken in the next call.
                        model.addJourneyParameter(
                                timetableToken = timetableToken,
                                filter = filter,
                                journeyToken = pickCompartmentResult.journeyToken!!,
                                selectedJourneyToken = parameter.selectedJourneyToken,
                                isOutboundJourney = parameter.isOutboundJourney
                        )

                        model.saveCompartmentResult(
                                pickCompartmentResult = pickCompartmentResult,
                                pricingToken = pickCompartmentResult.pricingToken!!,
                                journeyToken = pickCompartmentResult.journeyToken,
                                selectedJourneyToken = parameter.selectedJourneyToken,
                                isOutboundJourney = parameter.isOutboundJourney
                        )

                        // The booking summary receives alternate stations only for the ends of the
                        // current route that differ from the searched ones.
                        selectedRouteAccessor.value?.let { route ->
                            view.startBookingSummaryFragment(
                                    this.parameter.asBookingSummaryParameter(route)
                            )
                        }
                    }
                }, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)

    }


    /**
     * Copies the price's token, class, flexibility and type together with the given tokens and
     * direction into one parameter object.
     */
    internal fun createPriceTokenParameter(
            timetablePrice: TimetablePrice.Available,
            journeyToken: String,
            pricingToken: String,
            isOutboundJourney: Boolean,
    ): PriceTokenParameter {
        return PriceTokenParameter(
                priceToken = timetablePrice.priceToken,
                priceClass = timetablePrice.priceClass,
                flexibility = timetablePrice.flexibility,
                priceType = timetablePrice.priceType,
                pricingToken = pricingToken,
                journeyToken = journeyToken,
                isOutboundJourney = isOutboundJourney,
        )
    }

    /**
     * Searches every event's alternatives. The from and to stations are matched separately, so
     * they may come from different alternatives, and each falls back to the searched station when
     * nothing matches. The journeys come only from alternatives that match both ends, with
     * duplicate travelIds removed (the first one wins), sorted by departure time.
     */
    private fun findAlternativeForRoute(
            timetable: ModelTimetable,
            selectedRoute: SelectedRoute,
            searchData: SearchData,
    ): ModelTimetable.Alternative {
        val intendedAlternatives = timetable.events
                .flatMap {
                    it.alternatives
                }
        val alternativeRoutes = intendedAlternatives
                .map { it.route }

        val from: RequiredBasicObject = alternativeRoutes.mapNotNull { route ->
            route.fromStation.takeIf { it.id == selectedRoute.fromStationId }
        }.firstOrNull() ?: searchData.route.fromStation

        val to: RequiredBasicObject = alternativeRoutes
                .mapNotNull { route ->
                    route.toStation.takeIf { it.id == selectedRoute.toStationId }
                }
                .firstOrNull() ?: searchData.route.toStation

        val intendedRoute = TimetableRoute(
                fromStation = from,
                toStation = to,
        )

        val correctJourneys = intendedAlternatives.filter { selectedRoute.isRoute(it.route) }
                .flatMap { it.journeys }
                .distinctBy { it.travelId }
                .sortedBy { it.departureTime }
                .toImmutableList()

        return ModelTimetable.Alternative(
                route = intendedRoute,
                journeys = correctJourneys,
        )
    }

    /**
     * True when either end differs; it is the exact negation of isRoute.
     */
    private fun SelectedRoute.isNotRoute(otherRoute: TimetableRoute): Boolean {
        return fromStationId != otherRoute.fromStation.id ||
                toStationId != otherRoute.toStation.id
    }

    private fun SelectedRoute.isRoute(otherRoute: TimetableRoute): Boolean {
        return fromStationId == otherRoute.fromStation.id &&
                toStationId == otherRoute.toStation.id
    }

    /**
     * An alternate station is null whenever it equals the presenter parameter's own station.
     */
    internal fun TimetableParameter.asBookingSummaryParameter(route: SelectedRoute): BookingSummaryParameter =
            BookingSummaryParameter(
                    fromStationId = fromStationId,
                    toStationId = toStationId,
                    alternateFromStationId = route.fromStationId.takeIf { it != parameter.fromStationId },
                    alternateToStationId = route.toStationId.takeIf { it != parameter.toStationId },
                    companyContractKey = companyContractKey,
                    companyContracts = companyContracts,
                    promotionCode = promotionCode,
                    isRebooking = this is RebookTimetableParameter,
                    cartToken = cartToken,
                    purchaseMode = mode,
            )

    internal val TimetableParameter.route: SelectedRoute
        get() = SelectedRoute(fromStationId, toStationId)

    /**
     * Parcelled by hand; the write order and the read order must match.
     */
    data class SelectedRoute(val fromStationId: String, val toStationId: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fromStationId)
            dest.writeString(toStationId)
        }

        companion object CREATOR : Parcelable.Creator<SelectedRoute> {
            override fun createFromParcel(parcel: Parcel): SelectedRoute {
                // Reads from then to, in the order writeToParcel used. A null string in the parcel
                // throws.
                return SelectedRoute(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SelectedRoute?> {
                return arrayOfNulls(size)
            }

        }

    }

    /**
     * Saved presenter state. The fields are written and read in a fixed sequence, with booleans
     * stored as ints.
     */
    class State(
            val filter: TimetableFilter,
            val date: LocalDate,
            val usePoints: Boolean,
            val selectedRoute: SelectedRoute,
            val firstLoad: Boolean,
            val shouldShowPendingDisturbanceHint: Boolean,
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Reads in exactly the order writeToParcel writes: filter, date, points flag,
                // route, first-load flag, hint flag. Any nonzero int reads as true.
                return State(
                        filter = TimetableFilter.CREATOR.createFromParcel(parcel),
                        date = parcel.readSerializable() as LocalDate,
                        usePoints = parcel.readInt() != 0,
                        selectedRoute = SelectedRoute.CREATOR.createFromParcel(parcel),
                        firstLoad = parcel.readInt() != 0,
                        shouldShowPendingDisturbanceHint = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Any change to this order must be mirrored in createFromParcel, or restored fields will
         * be read from the wrong slots.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            filter.writeToParcel(parcel, flags)
            parcel.writeSerializable(date)
            parcel.writeInt(if (usePoints) 1 else 0)
            selectedRoute.writeToParcel(parcel, flags)
            parcel.writeInt(if (firstLoad) 1 else 0)
            parcel.writeInt(if (shouldShowPendingDisturbanceHint) 1 else 0)
        }

    }
}

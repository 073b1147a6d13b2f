/*
 * Drives an in-travel screen and a compact peek view from a stream of the user's next train
 * journey, or of one journey chosen through setOrderInfo. startSubscribing runs on each onStart
 * and builds one published journey stream, enriched with loyalty point earnings. That stream feeds
 * peek info, a full JourneyInfo list of display items and a current-segment stream, and it is
 * connected only after all of them are attached. All subscriptions share the disposables
 * composite, which onStop disposes and which is cleared and rebuilt when a journey finishes.
 * Time-dependent states such as departing, arriving and minutes left are computed against the
 * clock at each emission, and view actions read the latest JourneyInfo cached in
 * currentJourneyInfo.
 */
package se.sj.android.intravelmode.mvp

import android.app.AlarmManager
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChangesTransformer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.switchLatest
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.analytics.TravelState
import se.sj.android.api.RemoteConfig
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.TransportInformation
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.getValue
import se.sj.android.extensions.isAfterNow
import se.sj.android.extensions.isBeforeNow
import se.sj.android.extensions.setValue
import se.sj.android.intravelmode.models.AddToCalendarAction
import se.sj.android.intravelmode.models.ArrivalInfoItem
import se.sj.android.intravelmode.models.ArrivalNotificationInfo
import se.sj.android.intravelmode.models.CancelTicketAction
import se.sj.android.intravelmode.models.ChangeDepartureAction
import se.sj.android.intravelmode.models.ConnectionsInfo
import se.sj.android.intravelmode.models.DeparturesInfo
import se.sj.android.intravelmode.models.EmissionsInfo
import se.sj.android.intravelmode.models.InfoBanner
import se.sj.android.intravelmode.models.ItmDepartureInfo
import se.sj.android.intravelmode.models.JourneyAction
import se.sj.android.intravelmode.models.JourneyInfo
import se.sj.android.intravelmode.models.NextEvent
import se.sj.android.intravelmode.models.NextEventType
import se.sj.android.intravelmode.models.OtherOperatorInfo
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.intravelmode.models.PeekState
import se.sj.android.intravelmode.models.PreorderWarningBannerItem
import se.sj.android.intravelmode.models.RebookAction
import se.sj.android.intravelmode.models.RemoteInformationBannerItem
import se.sj.android.intravelmode.models.RemoveAction
import se.sj.android.intravelmode.models.ResPlusInfo
import se.sj.android.intravelmode.models.RuleWarnings
import se.sj.android.intravelmode.models.SecondClassCalmInfoBannerItem
import se.sj.android.intravelmode.models.SegmentAction
import se.sj.android.intravelmode.models.SegmentInfo
import se.sj.android.intravelmode.models.SegmentState
import se.sj.android.intravelmode.models.ShowETicketAction
import se.sj.android.intravelmode.models.ShowLoyaltyCardAction
import se.sj.android.intravelmode.models.ShowTicketsAction
import se.sj.android.intravelmode.models.TrafficInfoIsDownBannerItem
import se.sj.android.intravelmode.models.UntrustedJourneyWarnings
import se.sj.android.intravelmode.models.WelcomeOnboard
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleOption
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleStop
import se.sj.android.journey.models.TransportReplacement
import se.sj.android.notifications.NotificationPendingIntentCreator
import se.sj.android.notifications.Notifications
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.toLocalTrafficFromPurchase2Parameter
import se.sj.android.purchase.toLocalTrafficToPurchase2Parameter
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.OperatorTravelInfoItm
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.DisplayableCarriage
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.stand.WhereToStandUtil
import se.sj.android.ticket.Tickets
import se.sj.android.ticket.modify.ModifyAction
import se.sj.android.util.DateUtils
import se.sj.android.util.DiffUtilItem
import se.sj.android.shortcuts.SJShortcutManager
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * The model is passed on to BasePresenter and used here as model, and the view is reached as view;
 * every stream that touches the view is moved to the main thread first with ensureObserveOnMain.
 */
class InTravelModePresenterImpl @Inject constructor(
    model: InTravelModeModel,
    private val basicMode: Boolean,
    private val shortcutManager: SJShortcutManager,
    private val preferences: Preferences,
    private val analytics: SJAnalytics,
    private val remoteConfig: RemoteConfig,
    private val alarmManager: AlarmManager,
    private val notificationPendingIntentCreator: NotificationPendingIntentCreator,
    private val operatorTravelInfoRepository: OperatorTravelInfoRepository
) : BasePresenter<InTravelModeView, InTravelModeModel>(model), InTravelModePresenter {

    /**
     * Set together with orderId by setOrderInfo; when both are non-null, startSubscribing follows
     * that one journey and createSegmentInfo keeps every segment collapsed.
     */
    private var journeyId: String? = null
    private var orderId: String? = null
    /**
     * Starts as Empty, so a take(1) read before any JourneyInfo exists still emits and logs the
     * basic view name.
     */
    private val journeyInfoBehavior = BehaviorSubject.createDefault<Optional<JourneyInfo>>(Optional.Empty)
    /**
     * Delegated to journeyInfoBehavior through the imported getValue/setValue extensions; written
     * in the infoItem chain and read by toggleArrivalNotification, dismiss and
     * onInTravelModeOpened.
     */
    private var currentJourneyInfo: JourneyInfo? by journeyInfoBehavior
    /**
     * Mirrors whether the journey is active in travel mode; stays false until the model's flag
     * first emits after onStart.
     */
    private var canUpdateColors = false
    /**
     * Fed by onResume; as a PublishSubject it replays nothing, so a resume only counts once the
     * logging subscription in startSubscribing exists.
     */
    private val tryLogViewSubject = PublishSubject.create<Unit>()

    /**
     * Created already disposed, so anything added before the first onStart is disposed at once;
     * onStart replaces it with a live composite each time.
     */
    private var disposables = CompositeDisposable().apply { this.dispose() }

    override fun onStart() {
        super.onStart()
        // A disposed CompositeDisposable cannot be reused, so every start gets a new one before
        // startSubscribing adds to it.
        this.disposables = CompositeDisposable()
        this.startSubscribing()
    }

    override fun onResume() {
        // Triggers one view-logging pass, which only logs while the travel mode screen is open.
        tryLogViewSubject.onNext(Unit)
    }

    override fun onStop() {
        super.onStop()
        // Ends every stream added in startSubscribing, including the connection of the published
        // journey stream.
        disposables.dispose()
    }

    private fun startSubscribing() {
        // Uses the specific journey only if setOrderInfo supplied both ids before this start;
        // otherwise follows the model's next journey.
        val source =
                orderId?.let { orderId -> journeyId?.let { journeyId -> model.observeJourney(orderId, journeyId) } }
                        ?: model.observeNextJourney()

        // publish gives one shared upstream subscription; nothing flows until connect below, and
        // the minute-based transformer and addPointEarnings run once here for all consumers.
        val nextJourney = source
                .compose(reEmitWhenTimeUnitChangesTransformer(TimeUnit.MINUTES, Schedulers.computation()))
                .compose(::addPointEarnings)
                .publish()

        // When the journey is not active in travel mode, Empty is passed so createPeekInfo returns
        // Empty and the peek view is hidden; distinctUntilChanged suppresses repeated view calls
        // for equal PeekInfo values.
        val peekInfo = Observable.combineLatest(
                model.observeIsJourneyActiveTravelMode(),
                nextJourney,
                model.getTrafficInfoIsDownBanner()) { isJourneyActiveTravelMode, journeyInfo, informationBanner ->
            createPeekInfo(if (isJourneyActiveTravelMode) journeyInfo else Optional.Empty, informationBanner)
        }.distinctUntilChanged().ensureObserveOnMain()

        // Errors are logged; an error ends this stream until the next start.
        disposables += peekInfo.subscribe(::onPeekInfoChanged, { Timber.e(it) })

        // Emits only after all three inputs have emitted once; switchMap drops the previous
        // departure-info stream whenever journey, loyalty card or the open flag changes, so
        // departure info is only queried while the screen is open and a journey exists.
        val journeyInfo = Observables.combineLatest(
                nextJourney,
                model.observeLoyaltyCard(),
                model.observeItmOpenedOrClosed().distinctUntilChanged()
        ) { journey, loyaltyCard, isOpen -> Triple(journey, loyaltyCard, isOpen) }
                .switchMap { (journey, loyaltyCard, isOpen) ->
                    journey.value?.let { value ->
                        val departureStationMap = if (isOpen) {
                            model.observeArrivalStationDepartureInfo(value)
                        } else {
                            // With the screen closed, a default ItmDepartureInfo is used without
                            // querying the model.
                            Observable.just(ItmDepartureInfo())
                        }
                        departureStationMap.map { departureInfo -> Triple(journey, loyaltyCard, departureInfo) }
                    } ?: Observable.just(Triple(journey, loyaltyCard, ItmDepartureInfo(departureStation = Optional.Empty)))
                }

        // combineLatest waits until each of the three banner sources has produced a value; until
        // then banners has no latest value.
        val banners = Observable.combineLatest(
                model.getInformationBanner().toObservable(),
                model.getTrafficInfoIsDownBanner(),
                model.getSecondClassCalmBanner().toObservable()
        ) { informationBanner, trafficInfoIsDownBanner, secondClassCalmBanner ->
            Triple(informationBanner, trafficInfoIsDownBanner, secondClassCalmBanner)
        }

        // withLatestFrom drops journey data arriving before banners has emitted, and a banner
        // change alone does not rebuild the list. Each journey emission first goes out with Empty
        // operator texts, so the list appears without waiting, then again for each text item from
        // the repository.
        val infoItem = journeyInfo.withLatestFrom(banners)
                .flatMap { (journeyData, banners) ->
                    operatorTravelInfoRepository.itmTexts.toObservable().startWith(Optional.Empty).map {
                        Triple(journeyData, banners, it)
                    }
                }
                .map { (data, banners, operatorTravelTexts) ->
                    getJourneyInfo(data, banners.first, banners.second, banners.third, operatorTravelTexts)
                }
                .distinctUntilChanged()
                .ensureObserveOnMain().doOnNext { currentJourneyInfo = it.value }
        // This subscription is added to disposables, which onJourneyInfoChanged clears on a
        // finished journey. The other subscriptions of this start are cleared there as well.
        disposables += infoItem.subscribe(::onJourneyInfoChanged, { Timber.e(it) })

        // Reduced to the current segment so updateShortcuts runs only when that segment changes,
        // on the main thread.
        disposables += nextJourney
                .map { optionalJourney ->
                    optionalJourney.value?.getCurrentSegment()?.let { Optional.Present(it) } ?: Optional.Empty
                }
                .distinctUntilChanged()
                .ensureObserveOnMain()
                .subscribe(this::updateShortcuts, { Timber.e(it) })
        // Connecting after the subscribers above attach means none of them misses the first
        // journey; the returned Disposable lets onStop or a clear cut the upstream.
        disposables += nextJourney.connect()

        // Errors are swallowed; canUpdateColors then keeps its last value.
        disposables += model.observeIsJourneyActiveTravelMode()
                .subscribe({ canUpdateColors = it }, {})

        // Re-evaluated on every resume and every change of the open flag: a resume while closed
        // logs nothing, and opening the screen afterwards logs once. switchLatest follows only the
        // newest inner stream, and take(1) reads just the current journeyInfoBehavior value;
        // arrived-final journeys log "VIEW_ITM_ARRIVED", anything else, including no journey,
        // "VIEW_BASIC_ITM".
        disposables += Observables.combineLatest(
                tryLogViewSubject,
                model.observeItmOpenedOrClosed().distinctUntilChanged()
        ) { _, inTravelModeOpenedOrClosed ->
            if (inTravelModeOpenedOrClosed) {
                journeyInfoBehavior.take(1)
            } else {
                Observable.empty<Optional<JourneyInfo>>()
            }
        }
                .switchLatest()
                .subscribe({
                    // Travel state 4: journey has arrived
                    view.logViewDisplayed(
                            if (it.value?.travelState == TravelState.TRAVEL_STATE_ARRIVED_FINAL) "VIEW_ITM_ARRIVED" else "VIEW_BASIC_ITM")
                }, {})
        // Called last so its subscription also lands in the current disposables.
        setupArrivalNotification()
    }

    private fun setupArrivalNotification() {
        // Subscribes to the model's next journey directly rather than to the chosen source, so it
        // follows the next journey even when a specific order is shown.
        disposables += this.model.observeNextJourney().subscribe { journeyInfoOptional ->
            journeyInfoOptional.value?.let { journeyInfo ->
                preferences.getScheduledArrivalNotificationTime(journeyInfo.orderId)?.let { time ->
                    val scheduledTime = Instant.ofEpochMilli(time)

                    // Acts only when a time is stored for this order and it is earlier than 20
                    // minutes before actual arrival. Example: stored 14:40, arrival delayed to
                    // 15:15 gives a 14:55 threshold, so the alarm is set again for 14:55; if
                    // arrival moves earlier, the stored time stays.
                    if (scheduledTime.isBefore(journeyInfo.arrival.time.actual.minusMinutes(20).toInstant())) {
                        // Cancelling before scheduling leaves one alarm for this pending intent; a
                        // null intent skips both calls.
                        val pending = notificationPendingIntentCreator.createPendingArrivalNotificationIntentForJourney(journeyInfo.arrival.location.name, journeyInfo.orderId)
                        pending?.let { nonNullPending ->
                            Notifications.cancelNotification(nonNullPending, alarmManager)
                            Notifications.scheduleNotification(nonNullPending, alarmManager, journeyInfo.arrival.time.actual.minusMinutes(20).toInstant())
                        }
                    }
                }
            }
        }
    }

    override fun setOrderInfo(orderId: String, journeyId: String) {
        // Must be called before onStart to take effect, since startSubscribing reads the ids only
        // when it runs.
        this.orderId = orderId
        this.journeyId = journeyId
    }

    override fun toggleArrivalNotification(orderId: String, enabled: Boolean) {
        // Both values are null if no JourneyInfo has been built yet; the view receives them as
        // they are.
        val arrivalStation = currentJourneyInfo?.arrivalStation
        val arrivalTime = currentJourneyInfo?.actualArrivalTime
        view.toggleArrivalNotification(orderId, enabled, arrivalStation, arrivalTime)
    }

    /**
     * Merges loyalty points earned, fetched for the last week, into each journey, while passing
     * journeys through unchanged when no earnings are available.
     */
    private fun addPointEarnings(upstream: Observable<Optional<SimpleJourney>>): Observable<Optional<SimpleJourney>> {
        // share keeps one upstream subscription for the two branches below while both are
        // subscribed.
        val journeyShare = upstream.share()
        val transferObserveJourneyPointsEarningsFlow = journeyShare
                .compose(reEmitWhenTimeUnitChangesTransformer(TimeUnit.MINUTES, Schedulers.computation()))
                .map { optionalJourney ->
                    val value = optionalJourney.value
                    // Fetching is allowed from actual departure until 20 minutes after actual
                    // arrival; e.g. arrival at 15:00 allows it until 15:20.
                    val canFetch = value != null
                            && !value.arrival.time.actual.plusMinutes(20).isBeforeNow()
                            && value.departure.time.actual.isBeforeNow()
                    // Pairing with orderId before distinctUntilChanged makes a change of order
                    // count even when the flag stays true, so a new order triggers a new fetch.
                    androidx.core.util.Pair(value?.orderId, canFetch)
                }
                .distinctUntilChanged()
                .map { it.second }
                .switchMap { hasJourney ->
                    if (hasJourney) {
                        // switchMap drops an in-flight fetch once the window closes or the order
                        // changes.
                        val from = ZonedDateTime.now().minusDays(7)
                        val to = ZonedDateTime.now()
                        model.getLoyaltyEarningsPerTicket(from, to)
                    } else {
                        Observable.just(Optional.Empty)
                    }
                }
                .startWith(Optional.Empty)

        // Earnings start as Empty, so combineLatest emits the journey at once without waiting for
        // a fetch.
        return Observables.combineLatest(journeyShare, transferObserveJourneyPointsEarningsFlow) { optionalSjAPIJourney,
                                                                                                   optionalPointsEarnings ->
            val updatedJourney = optionalSjAPIJourney.value?.let { journey ->
                journey.orderId.let { orderId ->
                    val newLoyaltyPointsEarned = optionalPointsEarnings.value?.get(orderId)
                    // Earnings found for this orderId are added with plus to points already on the
                    // journey, or set when it has none; without them the journey passes through
                    // unchanged.
                    val oldLoyaltyPointsEarned = journey.loyaltyPointsEarned
                    if (oldLoyaltyPointsEarned == null) {
                        if (newLoyaltyPointsEarned != null) {
                            journey.copy(loyaltyPointsEarned = newLoyaltyPointsEarned)
                        } else {
                            journey
                        }
                    } else {
                        if (newLoyaltyPointsEarned != null) {
                            val loyaltyPointsEarned = oldLoyaltyPointsEarned.plus(newLoyaltyPointsEarned)
                            journey.copy(loyaltyPointsEarned = loyaltyPointsEarned)
                        } else {
                            journey
                        }
                    }
                }
            }
            if (updatedJourney == null) Optional.Empty else Optional.Present(updatedJourney)
        }
    }

    private fun onPeekInfoChanged(peekInfo: Optional<PeekInfo>) {
        ensureMainThread()
        // Present shows the peek; Empty hides it.
        when (peekInfo) {
            is Optional.Present -> view.showPeekView(peekInfo.value)
            else -> view.hidePeekView()
        }
    }

    private fun onJourneyInfoChanged(journeyInfo: Optional<JourneyInfo>) {
        ensureMainThread()
        when (journeyInfo) {
            is Optional.Present -> {
                // A JourneyInfo flagged shouldDismiss is never shown. clear, unlike dispose,
                // leaves disposables usable, so startSubscribing can add fresh subscriptions at
                // once, including the one now calling this method; clearView then empties the view
                // if started.
                val finishedJourney = journeyInfo.value.shouldDismiss
                if (finishedJourney) {
                    disposables.clear()
                    startSubscribing()
                    clearView()
                } else {
                    view.showJourney(journeyInfo.value)
                }
            }
            else -> {
                // No journey: the screen is emptied and hidden.
                view.clearJourney()
                view.hideInTravelMode()
            }
        }
    }

    override fun openToStationConnectionPurchaseFlow(journey: SimpleJourney) {
        // Tied to the onStop disposer rather than disposables, so a journey-finished restart of
        // the main streams leaves it running; errors are ignored and an Empty parameter opens
        // nothing.
        model.observeToStationLocalTrafficTicketPurchaseFlowParameter(journey)
                .subscribe({
                    it.value?.let { localTrafficToStationTicketPurchase ->
                        openPurchase(localTrafficToStationTicketPurchase, localTrafficToStationTicketPurchase.endLocation?.id, true)
                    }
                }, {})
                .disposeWith(onStopDisposer)
    }

    override fun openFromStationConnectionPurchaseFlow(journey: SimpleJourney) {
        // Same as the to-station flow but with toStation false, which selects the from-station
        // conversion and logs the start location; the zone check still uses the end location id.
        model.observeFromStationLocalTrafficTicketPurchaseFlowParameter(journey)
                .subscribe({
                    it.value?.let { localTrafficToStationTicketPurchase ->
                        openPurchase(localTrafficToStationTicketPurchase, localTrafficToStationTicketPurchase.endLocation?.id, false)
                    }
                }, {})
                .disposeWith(onStopDisposer)
    }

    override fun canUpdateColors(): Boolean {
        return canUpdateColors
    }

    private fun logBuyTicket(locationName: String?) {
        analytics.logLegacyEvent("travelmode", "TM - click buy local traffic ticket", locationName)
    }

    private fun openPurchase(purchaseParameter: PurchaseParameter, locationId: String?, toStation: Boolean) {
        // A local traffic zone opens the local traffic purchase screen with the parameter as is;
        // otherwise it is converted to a PurchaseJourneyParameter, direction chosen by toStation.
        val inLocalTrafficZone = LocalTrafficZoneHelper.isLocalTrafficZone(locationId)
        if (inLocalTrafficZone) {
            logBuyTicket(purchaseParameter.endLocation?.name)
            view.startLocalTrafficPurchaseActivity(purchaseParameter)
        } else {
            if (toStation) {
                logBuyTicket(purchaseParameter.endLocation?.name)
                val purchase2Parameter: PurchaseJourneyParameter = purchaseParameter.toLocalTrafficToPurchase2Parameter()
                view.startPurchaseActivity(purchase2Parameter)
            } else {
                logBuyTicket(purchaseParameter.startLocation?.name)
                val purchase2Parameter: PurchaseJourneyParameter = purchaseParameter.toLocalTrafficFromPurchase2Parameter()
                view.startPurchaseActivity(purchase2Parameter)
            }
        }
    }

    override fun modifyJourney(journey: SimpleJourney, action: ModifyAction) {
        // Taken from the first SJ-produced segment's first ticket; null when no segment is
        // SJ-produced.
        val serviceName = journey.segments.firstOrNull { it.isProducedBySj }?.tickets?.first()?.service?.name
        // Plain change, rebook and cancel are refused with a dialog once every segment has
        // departed; the disruption variants skip that check and pass true as the disruption flag.
        // Other actions do nothing.
        when (action) {
            ModifyAction.CHANGE_DEPARTURE -> {
                if (journey.hasAllSegmentsDeparted()) {
                    view.showDialog(R.string.tickets_rebook_train_departed_title, R.string.tickets_change_departure_train_departed_message)
                } else {
                    view.onChangeDeparture(journey, serviceName)
                }
            }
            ModifyAction.REBOOK -> {
                if (journey.hasAllSegmentsDeparted()) {
                    view.showDialog(R.string.tickets_rebook_train_departed_title, R.string.tickets_rebook_train_departed_message)
                } else {
                    view.onRebook(journey.cartToken, journey.id, false, serviceName)
                }
            }
            ModifyAction.REBOOK_DISRUPTION -> view.onRebook(journey.cartToken, journey.id, true, serviceName)
            ModifyAction.CANCEL -> {
                if (journey.hasAllSegmentsDeparted()) {
                    view.showDialog(R.string.tickets_rebook_train_departed_title, R.string.tickets_cancel_train_departed_message)
                } else {
                    view.onCancel(journey.cartToken, journey.id, false, serviceName)
                }
            }
            ModifyAction.CANCEL_DISRUPTION -> view.onCancel(journey.cartToken, journey.id, true, serviceName)
            else -> {
            }
        }
    }

    private fun updateShortcuts(nextJourney: Optional<SimpleSegment>) {
        ensureMainThread()
    }

    private fun getCurrentSegment(journey: SimpleJourney): SimpleSegment? {
        return journey.getCurrentSegment()
    }

    /**
     * Returns Empty without a journey. Without a current segment the state is
     * arrived-to-destination with no next event or track, and segment-based fields fall back to
     * NONE or false.
     */
    internal fun createPeekInfo(optionalJourney: Optional<SimpleJourney>, trafficInfoIsDownBanner: Optional<InformationBanner>): Optional<PeekInfo> {
        val value = optionalJourney.value ?: return Optional.Empty
        val segment = getCurrentSegment(value)
        var state: Int
        var nextStop: NextEvent? = null
        val track = if (segment == null) {
            // No current segment
            state = PeekState.STATE_ARRIVED_TO_DESTINATION
            null
        } else {
            val peekStop: SimpleStop
            // Order matters: cancellation wins over untrusted, which wins over the timing states;
            // both point at the segment's departure stop.
            if (segment.isCanceled) {
                peekStop = segment.departure
                state = PeekState.STATE_CANCELLED
            } else if (value.isUntrusted()) {
                peekStop = segment.departure
                state = PeekState.STATE_UNTRUSTED
            } else if (segment.hasDeparted) {
                // 5: arriving within 10 minutes, 4: within an hour, 3: travelling
                state = if (segment.arrival.time.actual.minusMinutes(10).isBeforeNow()) {
                    // Example: arrival in 8 minutes has passed the 10-minute mark, so imminent; in
                    // 45 minutes, arriving; in 90 minutes, travelling.
                    PeekState.STATE_ARRIVING_IMMINENT
                } else {
                    if (segment.arrival.time.actual.minusMinutes(60).isBeforeNow()) PeekState.STATE_ARRIVING else PeekState.STATE_TRAVELLING
                }
                peekStop = segment.arrival
            } else {
                // 2: leaving within 10 minutes, 1: waiting for departure
                state = if (segment.departure.time.actual.minusMinutes(10).isBeforeNow()) PeekState.STATE_DEPARTING_IMMINENT else PeekState.STATE_DEPARTING
                // For the state above: departure in 7 minutes gives departing-imminent, in 30
                // minutes plain departing.
                peekStop = if (segment.hasDeparted) segment.arrival else segment.departure
            }

            // 3: arrival, 1: next arrival in a multi-segment journey, 2: next segment, 0: departure
            val eventType = if (segment.hasDeparted) {
                // For departed segments the event is the arrival, marked as a change when more
                // segments follow.
                if (value.isLastSegment(segment)) {
                    NextEventType.ARRIVING
                } else {
                    NextEventType.ARRIVING_CHANGE
                }
            } else {
                // Before departure it is a change departure only in a multi-segment journey whose
                // previous segment has already actually arrived; otherwise a plain departure.
                val previousArrival = value.previousSegment?.arrival?.time?.actual
                if (!segment.hasDeparted && !value.isSingleSegmentJourney && previousArrival != null && previousArrival.isBeforeNow()) {
                    NextEventType.DEPARTING_CHANGE
                } else {
                    NextEventType.DEPARTING
                }
            }

            // May return null, leaving nextStop null in the result.
            val createdNextEvent = getNextEvent(eventType, state, value, segment, peekStop)
            nextStop = createdNextEvent

            // Track is only shown before departure
            val shouldShowTrack = (state == PeekState.STATE_DEPARTING || state == PeekState.STATE_DEPARTING_IMMINENT)
                    && !value.isUntrusted()
                    && (eventType == NextEventType.DEPARTING || peekStop.isTrackChanged && !segment.isReplacedByBus)

            // Needs a departing state on a trusted journey, and for change departures also a
            // changed track on a segment not replaced by bus; a cancelled segment never shows a
            // track because its state is not a departing one.
            if (shouldShowTrack) peekStop.track else null
        }

        // ShowETicket, AddToCalendar and CancelTicket are always added, in that relative order;
        // remove, change and rebook only when the journey allows them.
        val actions = ImmutableList.builder<JourneyAction>(3)
        actions.add(ShowETicketAction.create(value.orderId))
        actions.add(AddToCalendarAction.create(value))

        if (value.canRemove) actions.add(RemoveAction(value.orderId))
        if (value.canChangeDeparture || value.canChangeDepartureSoon) actions.add(ChangeDepartureAction(value))
        if (value.canRebook || value.hasRebookDisruption) actions.add(RebookAction(value))
        actions.add(CancelTicketAction(value))

        // True only when the scheduled departure date, taken in its own zone, equals tomorrow in
        // the zone from DateUtils.getSJZoneId().
        val displayDepartureDate = value.departure.time.scheduled.toLocalDate()
                .isEqual(LocalDate.now(DateUtils.getSJZoneId()).plusDays(1))

        return Optional.Present(PeekInfo(
                value.departure.location.name,
                value.arrival.location.name,
                value.firstActiveTime,
                value.lastActiveTime,
                displayDepartureDate,
                state,
                nextStop,
                track,
                segment?.transportReplacement ?: TransportReplacement.NONE,
                segment?.isCanceled ?: false,
                actions.build(),
                segment?.isMissingDepartureTime ?: false,
                segment?.isMissingArrivalTime ?: false,
                trafficInfoIsDownBanner))
    }

    private fun getNextEvent(
            eventType: Int,
            state: Int,
            journey: SimpleJourney,
            journeySegment: SimpleSegment,
            peekStop: SimpleStop
    ): NextEvent? {

        // Starts from the peek stop's time; for change arrivals it may be replaced below.
        var eventTime = peekStop.time

        var minutesUntil = DateUtils.minutesUntil(eventTime.actual)

        // Values above 20, cancelled segments and missing times become -1; negative values reach
        // NextEvent as null. Example: 25 minutes gives null, 12 stays 12.
        if (minutesUntil > 20 || journeySegment.isCanceled || peekStop.isTimeMissing) {
            minutesUntil = -1
        }

        val showCanceledEvent = journeySegment.isCanceled
        val showRemovedEvent = peekStop.isTimeMissing

        // A departed segment with no updated time and no remaining minutes gives no event, unless
        // it is cancelled or its time is missing.
        if (eventTime.updated == null
                && journeySegment.hasDeparted
                && minutesUntil <= 0
                && !showCanceledEvent
                && !showRemovedEvent) {
            return null
        }

        // The stop and label come from the journey's current segment again, not from
        // journeySegment; change types pick departure or arrival from the state, and any other
        // state yields no event.
        val stop: SimpleStop? = when (eventType) {
            NextEventType.DEPARTING -> journey.getCurrentSegment()?.departure
            NextEventType.ARRIVING_CHANGE, NextEventType.DEPARTING_CHANGE -> {
                if (state == PeekState.STATE_DEPARTING || state == PeekState.STATE_DEPARTING_IMMINENT) {
                    journey.getCurrentSegment()?.departure
                } else if (state == PeekState.STATE_TRAVELLING || state == PeekState.STATE_ARRIVING || state == PeekState.STATE_ARRIVING_IMMINENT) {
                    journey.getCurrentSegment()?.arrival
                } else {
                    null
                }
            }
            NextEventType.ARRIVING -> journey.getCurrentSegment()?.arrival
            else -> null
        }
        if (stop == null) {
            return null
        }
        val label = stop.location.name

        // For change arrivals the time follows the current segment's departure or arrival by
        // state; in the travelling state the peek stop's time stays.
        if (eventType == NextEventType.ARRIVING_CHANGE) {
            if (state == PeekState.STATE_DEPARTING || state == PeekState.STATE_DEPARTING_IMMINENT) {
                eventTime = journey.getCurrentSegment()?.departure?.time ?: peekStop.time
            } else if (state == PeekState.STATE_ARRIVING || state == PeekState.STATE_ARRIVING_IMMINENT) {
                eventTime = journey.getCurrentSegment()?.arrival?.time ?: peekStop.time
            }
        }

        return NextEvent.create(eventTime, if (minutesUntil >= 0) minutesUntil else null, label, eventType)
    }

    /**
     * Builds the ordered item list of the travel mode screen and wraps it in a JourneyInfo; Empty
     * when there is no journey or fromJourney gives null.
     */
    private fun getJourneyInfo(
            data: Triple<Optional<SimpleJourney>, Optional<SJAPILoyaltyCard>, ItmDepartureInfo>,
            infoBanner: Optional<InformationBanner>, // Infobanner (remote)
            trafficInfoIsDownBanner: Optional<InformationBanner>, // Trafic info is down
            secondClassCalmBanner: Optional<InformationBanner>, // Second class calm
            operatorTravelInfo: Optional<OperatorTravelInfoItm>
    ): Optional<JourneyInfo> {
        val (journeyInfo, loyaltyCard, stationDepartureInfo) = data

        val journey = journeyInfo.value ?: return Optional.Empty
        val loyalty = loyaltyCard.value
        // isFirstVisibleSegment is computed from whether this list is still empty, so it is true
        // for the first segment kept, not the first of the journey.
        val segmentsInfo = mutableListOf<SegmentInfo>()

        // Create segment info based on each segment, and remove those whose
        // creator returns null (departed more than 5 minutes ago and arrived)
        journey.segments.forEach { segment -> createSegmentInfo(segmentsInfo.isEmpty(), segment, loyalty)?.let { segmentsInfo.add(it) } }

        val isJourneyUntrusted = journey.isUntrusted()
        // Example: three segments, the first two arrived and dropped, the third not departed and
        // leaving in 40 minutes (waiting, at most 60) gives WAITING_FOR_NEXT; leaving in 3 hours
        // gives ARRIVED_CHANGE. Nothing dropped and nothing departed gives WAITING_FOR_DEPARTURE.
        val state: Int = if (segmentsInfo.isEmpty()) {
            TravelState.TRAVEL_STATE_ARRIVED_FINAL
        } else if (segmentsInfo.first().hasDeparted()) {
            TravelState.TRAVEL_STATE_ONGOING
        } else if (segmentsInfo.size == journey.segments.size) {
            TravelState.TRAVEL_STATE_WAITING_FOR_DEPARTURE
        } else if (segmentsInfo[0].isWaitingForDeparture()) {
            TravelState.TRAVEL_STATE_WAITING_FOR_NEXT
        } else {
            TravelState.TRAVEL_STATE_ARRIVED_CHANGE
        }

        // Items are appended in the order of the built list: banners and warnings, actions and
        // guides, then segments, operator info and departures.
        val actions = ImmutableList.builder<DiffUtilItem>(1 + segmentsInfo.size)

        // First segment still shown
        val firstVisibleSegment = segmentsInfo.firstOrNull()

        // Traffic info is down
        trafficInfoIsDownBanner.value?.let { actions.add(TrafficInfoIsDownBannerItem(it)) }

        // Waiting for departure counts any ticket of any kept segment; ongoing or waiting for the
        // next segment counts only the first visible segment's tickets; other states never show
        // it.
        val showSecondClassCalm = when {
            state == TravelState.TRAVEL_STATE_WAITING_FOR_DEPARTURE -> segmentsInfo.flatMap { it.tickets() }.any { it.isSecondClassCalm }
            (state == TravelState.TRAVEL_STATE_ONGOING || state == TravelState.TRAVEL_STATE_WAITING_FOR_NEXT) && firstVisibleSegment != null -> firstVisibleSegment.tickets()?.any { it.isSecondClassCalm } ?: false
            else -> false
        }

        // Second class calm
        secondClassCalmBanner.value?.let { banner ->
            if (showSecondClassCalm) {
                actions.add(SecondClassCalmInfoBannerItem(banner))
            }
        }

        // Information banner (remote)
        infoBanner.value?.let { if (it.enabled) actions.add(RemoteInformationBannerItem(it.title, it.message, it.details)) }

        // Preorder warning
        journey.ticketTexts?.let {
            if (journey.isPreorderRequired() && it.isNotEmpty()) {
                actions.add(PreorderWarningBannerItem(it))
            }
        }

        // Only after the final arrival: late flag at 20 or more minutes, earned points as merged
        // in addPointEarnings, emissions that may be null, and whether every segment is
        // SJ-produced.
        if (state == TravelState.TRAVEL_STATE_ARRIVED_FINAL) {
            val sjOnly = journey.segments.all { it.isProducedBySj }
            val isMoreThan20MinutesLate = journey.getMinutesLate() >= 20
            actions.add(ArrivalInfoItem(isMoreThan20MinutesLate, journey.loyaltyPointsEarned, calculateEmissionsInfo(journey), sjOnly))
        }

        val now = ZonedDateTime.now()

        // Needs a current segment; without one no warning is added.
        if (isJourneyUntrusted) {
            getCurrentSegment(journey)?.let { currentSegment ->
                actions.add(UntrustedJourneyWarnings.create(journey.isProducedBySingleOperator, currentSegment.producer, currentSegment.remarks))
            }
        }

        // Show rule warnings for trusted journeys before departure
        if (journey.departure.time.actual.isAfter(now) && !journey.isUntrusted() && journey.ruleWarnings.isNotEmpty()) {
            actions.add(RuleWarnings.create(journey.ruleWarnings))
        }

        // Only show change if possible and before departure
        if ((journey.canChangeDeparture || journey.canChangeDepartureSoon) && journey.departure.time.actual.isAfterNow()) {
            actions.add(ChangeDepartureAction(journey))
        }

        // Show connections to station if enabled and more than 10 minutes before departure
        if ((remoteConfig.isConnectionsGuideToStationEnabled || preferences.anslutningsGuidenToStationForceEnabled)
                && journey.departure.time.actual.minusMinutes(10).isAfter(ZonedDateTime.now())) {
            // The departure station value may be null, e.g. while the screen is closed.
            actions.add(ConnectionsInfo(
                    journey,
                    stationDepartureInfo.departureStation.value,
                    journey.departure.location.name,
                    LocalTrafficZoneHelper.isStationInLocalTrafficZone(journey.departure.location.id)))
        }

        // Marks the welcome item so the info banner below is skipped while welcome shows.
        var welcomeAdded = false

        // Show welcome onboard if specified conditions are met
        if (firstVisibleSegment != null) {
            val stop = firstVisibleSegment.departure()
            val stopTime = stop?.time?.actual
            // shouldShowWelcomeOnBoardMessage takes a threetenbp ZonedDateTime, so the java.time
            // value is carried over through its ISO text form.
            if (stop != null && stopTime != null && Tickets.shouldShowWelcomeOnBoardMessage(journey, org.threeten.bp.ZonedDateTime.parse(stopTime.toString()), stop)) {
                actions.add(WelcomeOnboard.INSTANCE)
                welcomeAdded = true
            }
        }

        // Show wifi/bistro guide/coffee bar when not displaying departure countdown
        if (!welcomeAdded && firstVisibleSegment != null && firstVisibleSegment.hasDeparted() && firstVisibleSegment.minutesLeft() == null) {
            // minutesLeft is null when no countdown is shown: over 20 minutes, cancelled,
            // collapsed or departed within the last 5 minutes. The segment is looked up on the
            // journey by the info's service group key.
            val segment = journey[firstVisibleSegment.serviceGroupKey()]
            val infoBanner = createInfoBanner(segment, firstVisibleSegment.seatmapTrain(), firstVisibleSegment.seatmapBlockedSeats())
            infoBanner?.let { actions.add(it) }
        }

        // Segments follow every banner and action added above.
        actions.addAll(segmentsInfo)
        // ResPlus text needs ResPlus coverage; the other-operator text needs a single non-SJ
        // producer; both can be added.
        operatorTravelInfo.value?.let { infoItem: OperatorTravelInfoItm ->
            if (journey.isCoveredByResPlus) {
                infoItem.multipleOperators?.let { actions.add(ResPlusInfo(it)) }
            }
            if (journey.isOneProducerNotSJ) {
                infoItem.singleOperatorOther?.let { actions.add(OtherOperatorInfo(it)) }
            }
        }
        // showDepartures comes from the departure info; with the screen closed the default
        // ItmDepartureInfo decides.
        val (showDepartures, _, departureStation, departures) = stationDepartureInfo
        if (showDepartures) {
            val departureList = departures.value
            // Offered only while actual arrival is more than 25 minutes away, and shown as on when
            // a time is stored for this order.
            if (journey.arrival.time.actual.minusMinutes(25).isAfterNow()) {
                actions.add(ArrivalNotificationInfo(journey.orderId, preferences.getScheduledArrivalNotificationTime(journey.orderId) != null))
            }
            actions.add(DeparturesInfo(departureList, journey, departureStation.value, LocalTrafficZoneHelper.isStationInLocalTrafficZone(departureStation.value?.sjApiId)))
        }
        // A null result becomes Empty, which makes onJourneyInfoChanged hide the screen.
        val info = JourneyInfo.fromJourney(journey, departureStation.value?.latLng, state, actions.build(), false)
        return if (info == null) Optional.Empty else Optional.Present(info)
    }

    private fun createInfoBanner(segment: SimpleSegment, seatmapTrain: SeatmapTrain?, blockedSeats: TransportBlockedSeats?): InfoBanner? {
        // Wifi applies if any option of any ticket on the segment is wifi, and is shown only when
        // the model can open wifi settings.
        val wifiOnboard = segment.tickets.flatMap { it.options }.any(SimpleOption::isWifiOnboard)

        val infoBanner = ImmutableList.builder<InfoBanner.InfoMessage>(2)

        if (wifiOnboard && model.canOpenWifiSettings()) {
            infoBanner.add(InfoBanner.WiFi.INSTANCE)
        }

        // Bistro and coffee bar need both seat map and blocked seats, and use only the first
        // placement's carriage; no placement means neither.
        if (seatmapTrain != null && blockedSeats != null) {
            val selectedCarriages = segment.placements
            val firstSelectedCarriage = selectedCarriages.firstOrNull()
            val bistroCarriageId = firstSelectedCarriage?.let { findBistroCarriageId(seatmapTrain.carriages, it.carriage) }

            if (bistroCarriageId != null) {
                infoBanner.add(InfoBanner.Bistro.create(bistroCarriageId, seatmapTrain, blockedSeats, segment.placements))
            }

            // findCarriage returns the selected carriage itself, so the check below looks at that
            // carriage's own type.
            val coffeeBarCarriageId = firstSelectedCarriage?.let { findCarriage(seatmapTrain.carriages, it.carriage) }

            if (coffeeBarCarriageId != null) {
                // Attribute 4: coffee bar
                if (coffeeBarCarriageId.type.hasAttributes(4)) {
                    infoBanner.add(InfoBanner.CoffeeBar.INSTANCE)
                }
            }
        }

        val infoBanners = infoBanner.build()
        // Null when neither wifi, bistro nor coffee bar applies.
        return if (infoBanners.isEmpty()) null else InfoBanner.create(infoBanners)
    }

    /**
     * Returns null for a segment that departed over 5 minutes ago and has arrived; in
     * specific-journey mode every segment is kept, collapsed.
     */
    private fun createSegmentInfo(isFirstVisibleSegment: Boolean, segment: SimpleSegment, loyaltyCard: SJAPILoyaltyCard?): SegmentInfo? {
        val actions = ImmutableSet.builder<SegmentAction>(2)

        val minutesUntilDeparture = DateUtils.minutesUntil(segment.departure.time.actual)
        val minutesUntilArrival = DateUtils.minutesUntil(segment.arrival.time.actual)

        var state: Int
        var minutesLeft: Int? = null
        var isWaitingForDeparture = false

        // 24 * 60 is 1440 minutes. Departure in 45 minutes: expanded departing, waiting,
        // minutesLeft 45 cleared below as over 20. Departed 3 minutes ago: expanded departing
        // without minutes. Departed 10 minutes ago, arrival in 15: expanded arriving with 15.
        if (minutesUntilDeparture <= 24 * 60 && !fetchingSpecificJourney()) {
            if (minutesUntilDeparture > 0 || segment.isMissingDepartureTime) {
                // Before departure, or can not calculate departure
                state = SegmentState.STATE_EXPANDED_DEPARTING
                minutesLeft = minutesUntilDeparture
                isWaitingForDeparture = minutesUntilDeparture <= 60
            } else if (segment.departure.time.actual.plusMinutes(5).isAfterNow()) {
                // Departed within the last 5 minutes
                state = SegmentState.STATE_EXPANDED_DEPARTING
            } else if (minutesUntilArrival > 0) {
                // Has departed for more than 5 minutes and not arrived
                state = SegmentState.STATE_EXPANDED_ARRIVING
                minutesLeft = minutesUntilArrival
            } else {
                // Has departed and arrived, don't show anything
                return null
            }
        } else {
            // More than 24 hours before departure, or a specific journey is shown
            state = SegmentState.STATE_COLLAPSED
        }

        // && binds tighter than ||, so this clears minutes above 20 and any minutes on a cancelled
        // segment.
        if (minutesLeft != null && minutesLeft > 20 || segment.isCanceled) {
            minutesLeft = null
        }

        // Arrival for the arriving state, departure otherwise; it decides the tomorrow flag.
        val nextStop = if (state == SegmentState.STATE_EXPANDED_ARRIVING) segment.arrival else segment.departure

        // Ticket actions for departed segments and the first visible segment
        if ((minutesUntilDeparture <= 0) || isFirstVisibleSegment) {
            // True when departed and either less than 20 minutes past departure or more than 20
            // minutes before arrival. Departed 30 minutes ago with arrival in 10 gives false; with
            // arrival in 40, true.
            actions.add(ShowTicketsAction.create(minutesUntilDeparture <= 0 && (minutesUntilDeparture > -20 || minutesUntilArrival > 20)))

            if ((loyaltyCard != null) && segment.isProducedBySj) {
                actions.add(ShowLoyaltyCardAction.create(loyaltyCard))
            }
        }

        val serviceBrandName = segment.serviceBrandName
        val conceptConstant = segment.conceptConstant
        // Without conceptConstant the travel method id is used.
        val transportInformation = TransportInformation.fromConceptConstant(serviceBrandName, conceptConstant ?: segment.travelMethod.id)

        val segmentInfoBuilder = SegmentInfo.builder()
                .fromSegment(segment)
                .state(state)
                .seatmapTrain(segment.seatmapTrain)
                .seatmapBlockedSeats(segment.blockedSeats)
                .actions(actions.build())
                .minutesLeft(minutesLeft)
                .transportInformation(transportInformation)
                .isWaitingForDeparture(isWaitingForDeparture)
                .hasRemarks(segment.remarks.isNotEmpty())
                .isTomorrow(DateUtils.isTomorrow(nextStop.time.scheduled))

        // Outside the display interval for actual departure, where-to-stand info is removed;
        // inside it the builder's value is left untouched.
        if (!WhereToStandUtil.validTimeIntervalForDisplay(segment.departure.time.actual)) {
            segmentInfoBuilder.whereToStandInfo(null)
        }

        return segmentInfoBuilder.build()
    }

    /**
     * Both ids are needed; one alone counts as next-journey mode.
     */
    private fun fetchingSpecificJourney(): Boolean = orderId != null && journeyId != null

    override fun dismiss() {
        ensureMainThread()
        // Does nothing before any JourneyInfo has been built.
        if (currentJourneyInfo == null) return
        view.hideInTravelMode()
    }

    override fun removeOrder(orderId: String) {
        model.removeOrder(orderId)
    }

    private fun clearView() {
        // Skips view calls while the presenter is not started.
        if (!isStarted) {
            return
        }
        view.hidePeekView()
        view.clearJourney()
        view.hideInTravelMode()
    }

    override fun onInTravelModeOpened() {
        model.onInTravelModeOpened()
        // Skipped when no JourneyInfo is cached; otherwise the survey uses its journey id and last
        // active time.
        currentJourneyInfo?.let { info ->
            model.scheduleSurvey(info.journeyId, info.lastActiveTime)
            if (info.hasWSISInfo) {
                model.onWsisShown(info.hasSignsForWSIS)
            }
        }
    }

    override fun onInTravelModeClosed() {
        model.onInTravelModeClosed()
    }

    private fun calculateEmissionsInfo(journey: SimpleJourney): EmissionsInfo? {
        return calculateEmissionsInfo(journey, remoteConfig.co2EmissionConfig)
    }

    companion object {

        internal fun findCarriage(carriages: List<DisplayableCarriage>, selectedCarriage: String): BookableCarriage? {
            // Returns the first bookable carriage with the selected id, found by a blocking Rx
            // pass over the list.
            return Observable.fromIterable(carriages)
                    .filter { it is BookableCarriage }
                    .cast(BookableCarriage::class.java)
                    .filter { selectedCarriage == it.id }
                    .blockingFirst(null)
        }

        internal fun findBistroCarriageId(carriages: List<DisplayableCarriage>, selectedCarriage: String): String? {
            // Searches from the selected carriage, which itself counts, first towards the left
            // end, then the right. If the carriage exists but no bistro is reachable, null is
            // returned without the fallback below. Example: [A left end, B bistro, C selected, D
            // right end] checks C, then B, and returns B.
            for ((index, carriage) in carriages.withIndex()) {
                if (carriage is BookableCarriage && carriage.id == selectedCarriage) {
                    return findBistroCarriageIdRecursive(index, -1, carriages) ?: findBistroCarriageIdRecursive(index, 1, carriages)
                }
            }

            // Default to first bistro carriage (attribute 2: bistro)
            return carriages.filterIsInstance<BookableCarriage>()
                    .firstOrNull { it.type.hasAttributes(2) }
                    ?.id
        }

        private fun findBistroCarriageIdRecursive(
                carriageIndex: Int,
                step: Int,
                displayableCarriages: List<DisplayableCarriage>
        ): String? = when {
            // Stops out of range, or after checking an end carriage when moving towards that end;
            // non-bookable carriages cannot be bistro but are passed through.
            carriageIndex < 0 || carriageIndex >= displayableCarriages.size -> null
            else -> {
                val carriage = displayableCarriages[carriageIndex]
                val bistroCarriageId: String? = if (carriage is BookableCarriage) {
                    val (id, type) = carriage
                    if (type.hasAttributes(2)) id else null
                } else null
                when {
                    bistroCarriageId != null -> bistroCarriageId
                    carriage.type.isLeftEnd && step == -1 ||
                            carriage.type.isRightEnd && step == 1 -> null

                    else -> findBistroCarriageIdRecursive(carriageIndex + step, step, displayableCarriages)
                }
            }
        }

        /**
         * Calculate emissions for train vs car and plane
         */
        fun calculateEmissionsInfo(journey: SimpleJourney, emissionConfig: RemoteConfig.EmissionConfig): EmissionsInfo? {

            // Disabled calculation gives null.
            if (!emissionConfig.co2EmissionCalculationEnabled) {
                return null
            }

            var totalDistanceMeters = 0.0f

            for (segment in journey.segments) {
                // if we can't calculate this, then don't show CO2 savings info
                val travelDistanceMeters = segment.travelDistanceMeters
                // Any segment without a distance, or whose transport information is the BUS
                // instance (compared by identity), makes the whole journey give null.
                if (travelDistanceMeters == null || segment.transportInformation === TransportInformation.BUS) {
                    return null
                }
                totalDistanceMeters += travelDistanceMeters
            }

            // Meters to kilometers: 250,000 m becomes 250 km.
            totalDistanceMeters /= 1000.0f

            val train = emissionConfig.co2EmissionPerKmTrain * totalDistanceMeters
            val car = emissionConfig.co2EmissionPerKmCar * totalDistanceMeters
            val plane = emissionConfig.co2EmissionPerKmPlane * totalDistanceMeters

            // Savings are car and plane emissions minus train, rounded. With 250 km and per-km
            // values 0.01 train, 0.13 car and 0.25 plane: car 30, plane 60.
            val carEmissions = (car - train).roundToInt()
            val planeEmissions = (plane - train).roundToInt()

            // Either saving below 1 hides the info.
            return if (carEmissions < 1 || planeEmissions < 1) {
                null
            } else {
                EmissionsInfo(carEmissions, planeEmissions)
            }
        }
    }
}

/*
 * Serves a tickets list screen by combining repository data into reactive streams and one-shot
 * operations. Journey and order behaviour comes from BaseTicketsModel, and this class adds
 * discount and multiride data, commute data, a traffic banner, barcodes, purchase parameters and
 * travel mode. Several streams are built lazily on first read and then shared. Most operations
 * move their results to the main thread with ensureObserveOnMain. No call order is required beyond
 * subscribing.
 */
package se.sj.android.ticket.mvp

import android.graphics.Bitmap

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges
import com.melsanor.apputils.rxjava.util.unwrapOptional

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.HashSet
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.Pair

import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.persistence.CommutePersistence
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.CommuterTicketInformationRepository
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PushMessageRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.repositories.TravelMode
import se.sj.android.repositories.TravelModeRepository
import se.sj.android.ticket.MultirideItem
import se.sj.android.util.OrFunction
import com.melsanor.apputils.rxjava.util.emptyAction

/**
 * With FragmentScope, Dagger keeps one instance per fragment component. Constructor parameters
 * without val are read only by the property initializers and lazy blocks.
 */
@FragmentScope
class TicketsListModelImpl @Inject constructor(
    orderRepository: OrderRepository,
    journeyRepository: JourneyRepository,
    private val travelData: TravelData,
    internal val accountManager: AccountManager,
    discountsRepository: DiscountsRepository,
    private val barcodesRepository: BarcodeRepository,
    private val pushMessageRepository: PushMessageRepository,
    commuteRepository: CTMRepository,
    commutePersistence: CommutePersistence,
    commuterTicketInformationRepository: CommuterTicketInformationRepository,
    internal val fileProviderAccess: FileProviderAccess,
    private val travelModeRepository: TravelModeRepository,
    private val trafficRepository: TrafficRepository,
    private val informationBannerRepository: InformationBannerRepository
) : BaseTicketsModel(orderRepository, journeyRepository, discountsRepository), TicketsListModel {

    /**
     * Lazy, so the combined chain is built once on first read and every reader gets the same
     * Observable.
     */
    override val hasUsedTickets: Observable<Boolean> by lazy {
        // combineLatest emits nothing until both past journeys and used multirides have emitted.
        // Past journeys are re-emitted each time the minute changes, so the mapping runs again as
        // time passes even without new journey data. distinctUntilChanged then drops repeated
        // booleans.
        Observable.combineLatest(
            getPastJourneys().reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, Schedulers.computation())
                .map(TicketsListModelImplHasUsedTicketsClosure2x1),
            discountsRepository.usedMultirides.map(TicketsListModelImplHasUsedTicketsClosure2x2),
            BiFunction(TicketsListModelImplHasUsedTicketsClosure2x3)
        ).distinctUntilChanged()
    }

    /**
     * The lazy initializer is a separate closure object that captures journeyRepository, so the
     * chain is built on first access.
     */
    override val hasPossibleRebookValue: Observable<Boolean> by lazy(
        TicketsListModelImplHasPossibleRebookValueClosure2(journeyRepository)
    )

    /**
     * Read once at construction, so every caller receives the repository's same Observable.
     */
    override val collapsedMultirides: Observable<List<CollapsedMultiride>> = discountsRepository.collapsedMultirides

    /**
     * Only the first emission of currentMultiride is used. unwrapOptional turns that Optional into
     * a Maybe of the value.
     */
    override val currentMultiride: Maybe<CollapsedMultiride> by lazy {
        discountsRepository.currentMultiride.firstOrError().unwrapOptional()
    }

    /**
     * Both commute streams are taken once at construction and returned unchanged to every caller.
     */
    override val commuteDataObservable: Observable<List<CTMData>> = commutePersistence.getCommuteDataObservable()
    override val activeCommuteData: Observable<Optional<CTMDataWrapper>> = commuteRepository.observableActiveCTMDataWrapper

    // Keys of the ticket information entries that support the commuter travel mode
    override val commuterTicketInformation: Maybe<Set<String>> = commuterTicketInformationRepository
        .getAllTicketInformation()
        .filter { it is Optional.Present }
        .map { it.value!! }
        .map<Set<String>> { information ->
            information.information.mapNotNullTo(HashSet()) { (travelModeType, ticketInformation) ->
                if (ticketInformation.supportsCommuterTravelMode) travelModeType else null
            }
        }
        .subscribeOn(Schedulers.io())
        .ensureObserveOnMain()

    /**
     * A getter, so each read builds a new chain. switchMapSingle drops a pending banner lookup
     * when the traffic status emits again. When traffic is up it emits empty. When it is down, the
     * banner fields are copied into an InformationBanner, or empty is emitted if the banner has no
     * value.
     */
    override val trafficInfoIsDownBanner: Observable<Optional<InformationBanner>>
        get() = trafficRepository.isTrafficInfoUp()
            .switchMapSingle { isTrafficUp ->
                if (isTrafficUp) Single.just(Optional.empty()) else informationBannerRepository.getTrafficInfoIsDownBanner()
                    .map { banner -> Optional.ofNullable(banner.value?.run { InformationBanner(title, message, details, readMoreTitle, enabled) }) }
            }

    /**
     * Merges the base reload state with the discounts load state through OrFunction. Repeats are
     * dropped and results are delivered on the main thread.
     */
    override fun observeReloadState(): Observable<Boolean> =
        Observable.combineLatest(super.observeReloadState(), discountsRepository.loadState, OrFunction.INSTANCE)
            .distinctUntilChanged()
            .ensureObserveOnMain()

    /**
     * mergeArrayDelayError runs both reloads together and reports any error only after both
     * finish, so one failure does not cancel the other. The discount refresh is throttled to at
     * most once per 5 minutes.
     */
    override fun reload(): Completable =
        Completable.mergeArrayDelayError(super.reload(), discountsRepository.refreshThrottled(5L, TimeUnit.MINUTES)).ensureObserveOnMain()

    /**
     * Searches only the first journeys emission for the ticket. The matching is done by the
     * closure, which captures ticketNumber.
     */
    override fun findSegmentForTicket(ticketNumber: String): Single<Optional<SimpleSegment>> =
        getJourneys().firstOrError().map(TicketsListModelImplFindSegmentForTicketClosure(ticketNumber))

    override fun getMultiride(ticketId: String): Maybe<CollapsedMultiride> {
        // firstOrError fails the Single if the stream completes without emitting.
        val collapsedMultiride = discountsRepository.observeCollapsedMultiride(ticketId).firstOrError()
        return collapsedMultiride.unwrapOptional().ensureObserveOnMain()
    }

    override fun refreshMultirideBarcode(ticketNumber: String, allowedToSwitchMobileDevice: Boolean): Maybe<Multiride> {
        // The second argument is always passed as true, whatever the caller wants.
        return discountsRepository.refreshMultirideBarcode(ticketNumber, true, allowedToSwitchMobileDevice).ensureObserveOnMain()
    }

    /**
     * Takes the first barcode emission and passes it through a filter and two maps. If the filter
     * rejects the value, the Maybe completes empty.
     */
    override fun renderBarcode(multiride: Multiride): Maybe<Bitmap> =
        barcodesRepository.observeBarcode(multiride).firstOrError()
            .filter(TicketsListModelImplRenderBarcodeInlinedOfTypeClosure)
            .map(TicketsListModelImplRenderBarcodeInlinedOfTypeClosure2)
            .map(TicketsListModelImplRenderBarcodeClosure)

    /**
     * Fire-and-forget: the disposable is not kept, so the call cannot be cancelled. Errors go to
     * the closure instead of crashing.
     */
    override fun markBookingInfoMessagesRead() {
        pushMessageRepository.markBookingInfoMessagesRead()
            .subscribe(emptyAction(), TicketsListModelImplMarkBookingInfoMessagesReadInlinedFireAndForgetClosure())
    }

    override fun getPurchaseParameter(discount: UsableDiscount): Single<PurchaseJourneyParameter> {
        // zip waits for the first value of each of the four streams, then builds the parameter
        // from them, the discount and this model. An error, or a stream that completes empty,
        // fails the whole Single.
        return Single.zip(
            travelData.consumerAttributes.firstOrError(),
            travelData.discountConsumerAttributes.firstOrError(),
            travelData.stations.firstOrError(),
            accountManager.observeLoggedInState().firstOrError(),
            TicketsListModelImplGetPurchaseParameterClosure(discount, this)
        )
    }

    /**
     * Every stations emission is mapped again, so the result stays open while stations keeps
     * emitting. The mapping runs on the computation scheduler.
     */
    override fun getStationsFromMultiRide(item: MultirideItem): Observable<Pair<Station, Station>> =
        travelData.stations.map(TicketsListModelImplGetStationsFromMultiRideClosure(item))
            .subscribeOn(Schedulers.computation())
            .ensureObserveOnMain()

    /**
     * Direct delegation with no thread switch, unlike most methods here.
     */
    override fun observeActiveTravelMode(): Observable<TravelMode> = travelModeRepository.observeTravelModeType()
}

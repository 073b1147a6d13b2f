/*
 * Implements the in-travel-mode model by combining repositories, account state and remote config
 * into Rx streams for the presenter. A BehaviorSubject records whether the mode is open:
 * onInTravelModeOpened and onInTravelModeClosed push into it, and the arrival-departures stream
 * switches on it. Departure info for the arrival station is built from the station list,
 * connection-guide flags and public transport departures. Loyalty earnings are fetched again
 * whenever the logged-in customer's ids change. Other members mostly pass calls through to one
 * repository or helper.
 */
package se.sj.android.intravelmode.mvp

import android.content.Context

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.intent.canStartIntent
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.retry

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import java.time.Instant
import java.time.ZonedDateTime

import se.sj.android.FileProviderAccess
import se.sj.android.account.AccountManager
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.Station
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.services.CustomerApiService
import se.sj.android.connectionguide.from.view.observeFromStationLocalTrafficTicketPurchaseParameter
import se.sj.android.connectionguide.from.view.observeToStationLocalTrafficTicketPurchaseParameter
import se.sj.android.intravelmode.models.ItmDepartureInfo
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PublicTransportRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.repositories.TravelModeRepository
import se.sj.android.util.IntentUtils

class InTravelModeModelImpl @Inject constructor(
  context: Context,
  private val accountManager: AccountManager,
  private val discountsRepository: DiscountsRepository,
  private val customerService: CustomerApiService,
  private val journeyRepository: JourneyRepository,
  private val orderRepository: OrderRepository,
  private val surveyRepository: SurveyRepository,
  private val publicTransportRepository: PublicTransportRepository,
  private val travelData: TravelData,
  private val remoteConfig: RemoteConfig,
  private val preferences: Preferences,
  private val travelModeRepository: TravelModeRepository,
  private val fileProviderAccess: FileProviderAccess,
  private val informationBannerRepository: InformationBannerRepository,
  private val trafficRepository: TrafficRepository
) : InTravelModeModel {

  /**
   * Resolved once at construction, so the Context is not kept; later changes to installed settings
   * apps are not seen.
   */
  private val canOpenWifiSettings: Boolean =
    context.packageManager.canStartIntent(IntentUtils.createOpenWifiSettingsIntent())

  /**
   * Starts as false so a new subscriber at once gets the current open state, even before any open
   * or close call.
   */
  private val itmOpenCloseStatusSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  /**
   * Built once when the model is created, and every caller of getInformationBanner gets this same
   * Single instance.
   */
  private val informationBanner: Single<Optional<InformationBanner>> =
    informationBannerRepository.getItmBannerInfo()

  override fun getInformationBanner(): Single<Optional<InformationBanner>> = informationBanner

  override fun getTrafficInfoIsDownBanner(): Observable<Optional<InformationBanner>> {
    // switchMapSingle drops a pending banner fetch when a newer traffic status arrives; while
    // traffic info is up, an empty banner is emitted.
    return trafficRepository.isTrafficInfoUp()
      .switchMapSingle { isTrafficInfoUp ->
        if (isTrafficInfoUp){
          Single.just(Optional.empty())
        } else {
          informationBannerRepository.getTrafficInfoIsDownBanner()
        }
      }
  }

  override fun getSecondClassCalmBanner(): Single<Optional<InformationBanner>> {
    return informationBannerRepository.getItmSecondClassCalmBanner()
  }

  override fun observeItmOpenedOrClosed(): Observable<Boolean> = itmOpenCloseStatusSubject

  override fun observeIsJourneyActiveTravelMode(): Observable<Boolean> = travelModeRepository.observeTravelModeType()
    .map(InTravelModeModelImplObserveIsJourneyActiveTravelModeClosure)

  override fun observeLoyaltyCard(): Observable<Optional<SJAPILoyaltyCard>> {
    // The mapping runs on the computation scheduler, and distinctUntilChanged stops re-emission
    // when the customer updates but the mapped card stays equal.
    return accountManager.observeLoggedInCustomer()
      .observeOn(Schedulers.computation())
      .map(InTravelModeModelImplObserveLoyaltyCardClosure)
      .distinctUntilChanged()
  }
  override fun observeNextJourney(): Observable<Optional<SimpleJourney>> {
    return journeyRepository.nextJourney
  }

  override fun observeJourney(orderId: String, journeyId: String): Observable<Optional<SimpleJourney>> {
    return journeyRepository.observeJourney(orderId, journeyId)
  }

  override fun observeArrivalStationDepartureInfoWhenItmOpen(journey: SimpleJourney): Observable<ItmDepartureInfo> {
    // When the mode closes, switchMap disposes the live departures stream and emits a default
    // ItmDepartureInfo; reopening subscribes again from scratch.
    return observeItmOpenedOrClosed()
      .switchMap { itmOpen ->
        if (itmOpen) {
          observeArrivalStationDepartureInfo(journey)
        } else {
          Observable.just(ItmDepartureInfo())
        }
      }
  }

  override fun observeArrivalStationDepartureInfo(journey: SimpleJourney): Observable<ItmDepartureInfo> {
    // Pairing the stations stream with Observable.just(journey) makes the result recompute each
    // time the station list emits; only the first two Triple parts are used, as departure and
    // arrival station.
    return Observable.combineLatest(
      travelData.stations,
      Observable.just(journey),
      InTravelModeModelImplObserveArrivalStationDepartureInfoInlinedCombineLatestClosure<Stations, SimpleJourney, Triple<Station?, Station?, Any?>>())
      .flatMap { (departureStation, arrivalStation) ->
        val forceOpenConnectionsGuide = preferences.anslutningsGuidenManuallyEnabled
        // The manual preference forces both provider flags on, so the guide can be shown even when
        // both remote flags are off.
        val showConnectionsGuide = ItmDepartureInfo.shouldShowConnectionsGuide(
          arrivalStation,
          remoteConfig.isResRobotEnabled || forceOpenConnectionsGuide,
          remoteConfig.isEnturEnabled || forceOpenConnectionsGuide
        )
        if (showConnectionsGuide) {
          // The java.time arrival time is converted to a threeten LocalDateTime by printing it and
          // parsing the text again.
          publicTransportRepository.observeDeparturesWithConditionalRepeat(
            arrivalStation!!.sjApiId()!!,
            org.threeten.bp.LocalDateTime.parse(journey.arrival.time.actual.toLocalDateTime().toString()),
            InTravelModeModelImplObserveArrivalStationDepartureInfoDeparturesObservableClosure2x1(journey)
          )
            .doOnError(InTravelModeModelImplObserveArrivalStationDepartureInfoDeparturesObservableClosure2x2)
            .map(InTravelModeModelImplObserveArrivalStationDepartureInfoClosure2x1(departureStation, arrivalStation))
            .doOnError(InTravelModeModelImplObserveArrivalStationDepartureInfoClosure2x2)
            // On failure, fall back to empty departure info
            .onErrorReturnItem(
              ItmDepartureInfo(
                true,
                Optional.empty(),
                Optional.empty(),
                Optional.ofNullable(ImmutableList.of()),
              )
            )
        } else {
          // The guide is not shown, so no departures are requested.
          Observable.just(ItmDepartureInfo(false))
        }
      }
  }

  override fun getLoyaltyEarningsPerTicket(firstDate: ZonedDateTime,
                                           lastDate: ZonedDateTime
  ): Observable<Optional<ImmutableMap<String, Int>>> {
    // Each customer emission is reduced to an id pair, and distinctUntilChanged makes sure a new
    // request is only made when that pair changes.
    return accountManager.observeLoggedInCustomer()
      .map(InTravelModeModelImplGetLoyaltyEarningsPerTicketClosure)
      .distinctUntilChanged()
      .switchMap {
        // If either id is missing, for example when logged out, no request is made and empty is
        // emitted.
        if (it.first == null || it.second == null) {
          Observable.just(Optional.empty())
        } else {
          // startWith(empty) clears any earlier customer's earnings while the new request runs,
          // and switchMap cancels that request if the ids change again.
          getLoyaltyEarnings(it.first!!, it.second!!, firstDate, lastDate).map(InTravelModeModelImplGetLoyaltyEarningsPerTicketClosure2x1).toObservable()
            .startWith(Optional.empty())
        }
      }
      .distinctUntilChanged()
  }

  private fun getLoyaltyEarnings(customerId: String, loyaltyCardNumber: String,
                                 firstDate: ZonedDateTime, lastDate: ZonedDateTime): Single<ImmutableMap<String, Int>> {
    // Dates go through epoch days to turn java.time values into threeten ones; the end bound is
    // the day after lastDate, so a lastDate on the 10th is sent as the 11th. Failed calls are
    // retried with exponential backoff before the error reaches subscribers.
    return customerService.getLoyaltyTransactions(
      customerId,
      loyaltyCardNumber,
      org.threeten.bp.LocalDate.ofEpochDay(firstDate.toLocalDate().toEpochDay()),
      org.threeten.bp.LocalDate.ofEpochDay(lastDate.toLocalDate().plusDays(1L).toEpochDay())
    ).retry(backoff = ExponentialBackoff(3, TimeUnit.SECONDS, 0, 60))
      .flatMap(InTravelModeModelImplGetLoyaltyEarningsClosure)
  }

  override fun canOpenWifiSettings(): Boolean {
    return canOpenWifiSettings
  }

  override fun removeOrder(orderId: String) {
    // Fire-and-forget: the Disposable is not kept, so leaving the screen does not cancel the
    // deletion, and errors go to the given closure.
    orderRepository.deleteOrder(orderId)
      .subscribe(emptyAction(), InTravelModeModelImplRemoveOrderInlinedFireAndForgetClosure<Unit>())
  }

  override fun scheduleSurvey(journeyId: String, arrivalTime: Instant) {
    surveyRepository.onInTravelModeOpened(journeyId, arrivalTime)
  }

  override fun onInTravelModeOpened() {
    // Wakes any arrival-departures stream waiting on an open mode.
    itmOpenCloseStatusSubject.onNext(true)
  }

  override fun onInTravelModeClosed() {
    itmOpenCloseStatusSubject.onNext(false)
  }

  override fun onWsisShown(wsisHasSignInfo: Boolean) {
    // Records a different survey event depending on whether the where-to-stand option had sign
    // info.
    if (wsisHasSignInfo) {
      surveyRepository.onWhereToStandOptionWithSignShown()
    } else {
      surveyRepository.onWhereToStandOptionWithoutSignShown()
    }
  }

  override fun observeFromStationLocalTrafficTicketPurchaseFlowParameter(
    journey: SimpleJourney
  ): Observable<Optional<PurchaseParameter>> {
    // Both local-traffic methods pass the same inputs to shared helpers; they differ only in which
    // end of the journey the ticket is for.
    return observeFromStationLocalTrafficTicketPurchaseParameter(
      journey,
      travelData.stations,
      discountsRepository,
      accountManager.loggedInCustomer,
      travelData.consumerAttributes,
      fileProviderAccess
    )
  }

  override fun observeToStationLocalTrafficTicketPurchaseFlowParameter(
    journey: SimpleJourney
  ): Observable<Optional<PurchaseParameter>> {
    return observeToStationLocalTrafficTicketPurchaseParameter(
      journey,
      travelData.stations,
      discountsRepository,
      accountManager.loggedInCustomer,
      travelData.consumerAttributes,
      fileProviderAccess
    )
  }
}

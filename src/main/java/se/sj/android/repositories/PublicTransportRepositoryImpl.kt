/*
 * Serves local public transport departures and trips as cached RxJava streams. Departures for a
 * Norwegian main stop come from Entur through the station info stream, and all other departures
 * from ResRobot. Each departure stream is kept per location and minute, and is shared among its
 * subscribers. It filters and sorts the journeys, retries network failures and repeats on a
 * caller-supplied schedule. Trip results are cached per request, and a failed request is dropped
 * from the cache.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.delayDispose
import com.melsanor.apputils.rxjava.util.retry
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import se.sj.android.api.TravelData
import se.sj.android.api.objects.NorwayStops
import se.sj.android.api.services.EnturService
import se.sj.android.api.services.ResRobotService
import se.sj.android.connectionguide.to.LocalTrafficJourneys
import se.sj.android.publictransport.models.SimpleTransportCategory

@Singleton
class PublicTransportRepositoryImpl @Inject constructor(
  val stationInfoRepository: StationInfoRepository,
  val resRobotService: ResRobotService,
  val enturService: EnturService,
  val travelData: TravelData
) : PublicTransportRepository {
  // Sort position for each transport category
  private val productSortMap = HashMap<SimpleTransportCategory, Int>()
  // Cache departures observables.
  private val observableCache = HashMap<String, Observable<Optional<LocalTrafficJourneys>>>()
  // Cache trips observables.
  private val tripsToCache = HashMap<String, Observable<LocalTrafficJourneys>>()

  init {
    initSorting()
  }

  override fun observeDeparturesWithConditionalRepeat(
          locationSjApiId: String,
          fromWhen: LocalDateTime,
          delayFunction: (Observable<Any>) -> Observable<Any>)
          : Observable<Optional<LocalTrafficJourneys>> {
    // A start time already in the past becomes null. The key then holds only the id, and each
    // fetch or repeat queries from the current time.
    val fromDateTime = if (fromWhen != null && LocalDateTime.now().isAfter(fromWhen))
        null
      else
        fromWhen

    val key = formatKey(locationSjApiId, fromDateTime)

    // Only the first call for a key builds the stream, and later calls reuse it. replay(1) with
    // refCount gives new subscribers the latest value. delayDispose keeps the upstream alive for
    // two minutes after the last subscriber leaves.
    if (!observableCache.containsKey(key)) {
      // fromCallable runs again on every resubscription, so each repeat picks up a fresh "now"
      // when fromDateTime is null. Journeys whose first leg lacks a transport number or category
      // are dropped. Both sorts are stable, so the result is ordered by first stop time, with ties
      // ordered by direction.
      observableCache[key] = Observable.fromCallable { fromDateTime ?: LocalDateTime.now() }
        .flatMap { observeSimpleDepartures(locationSjApiId, it) }
        .map { trafficJourneys -> trafficJourneys.journeys
          .filter { journey ->
            val firstLeg = journey.legs.firstOrNull()
            (firstLeg != null && firstLeg.transportNumber != null && firstLeg.transportCategory != null)
          }
          .sortedBy { it.legs.firstOrNull()?.direction }
          .sortedBy { it.legs.firstOrNull()?.stops?.firstOrNull()?.time }
        }
        .map { journeyList ->
            Optional.of(LocalTrafficJourneys(journeyList.toImmutableList()))
        }
        .retry(
          2,
          ExponentialBackoff(2, TimeUnit.SECONDS),
          retryIf = IOException::class.java::isInstance)
        .repeatWhen { delayFunction(it) }
        .startWith(Optional.empty())
        .replay(1)
        .refCount()
        .delayDispose(DISPOSE_DELAY_MINUTES.toLong(), TimeUnit.MINUTES)
    }

    return observableCache[key]!!
  }

  override fun observeDepartures(locationSjApiId: String, fromWhen: LocalDateTime): Observable<Optional<LocalTrafficJourneys>> {
    // Each time a fetch completes, the stream waits two minutes on the main thread before it
    // fetches again.
    return observeDeparturesWithConditionalRepeat(
            locationSjApiId,
            fromWhen) { observable -> observable.delay(2, TimeUnit.MINUTES, AndroidSchedulers.mainThread()) }
  }

  /**
   * Returns single-shot traffic departures. Depending on the locationSjApiId, departures are either
   * fetched from Entur or ResRobot.
   */
  private fun observeSimpleDepartures(locationSjApiId: String, fromDateTime: LocalDateTime): Observable<LocalTrafficJourneys> {
    // Get stop names for Entur.
    val mainStopName = NorwayStops.getStationInfoMainStopForSjApiId(locationSjApiId)
    // A non-null main stop name marks a Norwegian station, which is looked up through Entur.
    return if (mainStopName != null) {
      travelData.stationInfoNorway
        .flatMap(PublicTransportRepositoryImplObserveSimpleDeparturesClosure(mainStopName, this, fromDateTime))
    } else {
      // The fallback for every other id is ResRobot, which is called with the PRODUCTS constant.
      resRobotService
        .getDepartures(locationSjApiId, PRODUCTS, fromDateTime)
        .map(PublicTransportRepositoryImplObserveSimpleDeparturesClosure2)
        .toObservable()
    }
  }

  private fun formatKey(locationSjApiId: String, fromWhen: LocalDateTime?): String {
    // The time is cut to the minute. For example, "X" with a time of 10:15:40 gives "X@<date>
    // 10:15", so calls within the same minute share one stream.
    return locationSjApiId + (if (fromWhen != null) "@" + dateTimeFormat.format(fromWhen) else "")
  }

  /**
   * Maps each transport category in TRANSPORTCATEGORY_SORT_ORDER to its position in that order.
   */
  private fun initSorting() {
    // The map holds each category's index in the sort order, so BUSS_REGIONAL maps to 0 and
    // SPARVAGN_LANSTRAFIK maps to 5.
    for (i in TRANSPORTCATEGORY_SORT_ORDER.indices) {
      productSortMap[TRANSPORTCATEGORY_SORT_ORDER[i]] = i
    }
  }

  override fun observeTrips(location: LatLng,
                            destinationSjApiId: String,
                            arrivalTime: LocalDateTime,
                            transportCategories: Int?,
                            onlyCache: Boolean,
                            forceRefresh: Boolean): Observable<LocalTrafficJourneys> {

    // Every input that shapes the request is part of the key except onlyCache and forceRefresh.
    val key = "" + location.latitude + "_" + location.longitude + "_" + destinationSjApiId + "_" + arrivalTime + "_" + transportCategories

    // forceRefresh skips the cache and replaces its entry. With onlyCache and no entry, no request
    // is made.
    return if (!forceRefresh && tripsToCache.containsKey(key)) {
      tripsToCache[key]!!
    } else if (onlyCache && !forceRefresh) {
      Observable.just(LocalTrafficJourneys.EMPTY)
    } else {
      // doOnError sits before cache(), so it runs once on an upstream failure and removes the
      // entry, and the next call requests again. cache() replays the single result to every later
      // subscriber.
      resRobotService
        .getTrips(
            location.latitude.toString(),
            location.longitude.toString(),
            destinationSjApiId,
            arrivalTime,
            transportCategories)
        .map(PublicTransportRepositoryImplObserveTripsClosure)
        .toObservable()
        .doOnError { tripsToCache.remove(key) }
        .cache()
        .also { tripsToCache[key] = it }
    }
  }

  companion object {
    // Amount of minutes that departure observables are kept before being disposed
    private const val DISPOSE_DELAY_MINUTES = 2

    private val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    /**
     * Sort order for the main transport categories.
     */
    private val TRANSPORTCATEGORY_SORT_ORDER = arrayOf(
        SimpleTransportCategory.BUSS_REGIONAL,
        SimpleTransportCategory.BUSS_LANSTRAFIK,
        SimpleTransportCategory.TUNNELBANA_LANSTRAFIK,
        SimpleTransportCategory.JARNVAG_LANSTRAFIK,
        SimpleTransportCategory.OSLO_LOCAL_RAIL,
        SimpleTransportCategory.SPARVAGN_LANSTRAFIK
    )
    /**
     * This value is passed unchanged as the second argument to ResRobot getDepartures.
     */
    private const val PRODUCTS = 496

    /**
     * Converts RUTER API dates to format accepted by RES ROBOT API.
     *
     * @param ruterDateTime Ruter formatted date-time
     * @return RES ROBOT API formatted date
     */
    fun buildResRobotDate(ruterDateTime: String?): String? {
      // This returns the first ten characters. A null input gives null, and an input shorter than
      // ten characters throws.
      return ruterDateTime?.substring(0, "YYYY-MM-dd".length)
    }

    /**
     * Converts Ruter API dates to format accepted by RES ROBOT API.
     *
     * @param ruterDateTime Ruter formatted date-time
     * @return RES ROBOT API formatted time
     */
    fun buildResRobotTime(ruterDateTime: String?): String? {
      // This returns the eight characters at indices 11 through 18. The input must be at least 19
      // characters long.
      return ruterDateTime?.substring(11, 19)
    }
  }
}

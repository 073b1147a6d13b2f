/*
 * Fetches timetables, journeys, journey prices, options and placements from TravelsApiService and
 * shares the results between subscribers. Each kind of data has two stores: an LruCache of
 * successful results, and a map of in-flight shared observables keyed the same way. For
 * timetables, options and placements, a cache hit returns the stored result at once; otherwise one
 * shared request is reused until its chain is disposed. Prices always keep a live chain that
 * repeats every MAX_PRICE_AGE_MINUTES. That chain starts with any cached value and delays its
 * first network call until the cached value expires.
 */
package se.sj.android.purchase2

import android.content.Context
import android.os.SystemClock
import androidx.collection.ArrayMap
import androidx.collection.LruCache
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.retryNetworkRequest
import io.reactivex.Observable
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableAlternative
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.completeOnError
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.util.DataResult
import se.sj.android.util.concatWithFailureAsError
import se.sj.android.util.suppressNonSuccessAfterSuccess
import se.sj.android.util.wrapErrorInFailure
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PurchaseJourneyScope
class PurchaseJourneyCacheImpl @Inject constructor(
  private val context: Context,
  private val travelsApiService: TravelsApiService,
) : PurchaseJourneyCache {

  /**
   * Holds up to 15 successful timetables. observeTimetable checks it before building a request, so
   * a hit needs no network call.
   */
  internal val timetableCache = LruCache<TimetableFetchToken, DataResult.Success<SJAPITimetable>>(15)
  /**
   * Holds the shared observable for each timetable request in flight. Its doOnDispose removes the
   * entry, so the next call after disposal builds a fresh request.
   */
  private val timetableObservableCache: MutableMap<TimetableFetchToken, Observable<DataResult<SJAPITimetable>>> =
    ArrayMap()

  /**
   * Pairs successful prices with an expiry time on SystemClock.elapsedRealtime. That clock counts
   * from boot and does not move when the user changes the wall clock.
   */
  private data class FetchedPrice(
    val prices: DataResult.Success<SJAPIJourneyPrices>,
    // Prices are treated as stale after MAX_PRICE_AGE_MINUTES
    private val expiration: Long = SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(MAX_PRICE_AGE_MINUTES),
  ) {
    // For example, prices fetched at elapsedRealtime 1,000,000 ms expire at 1,720,000 (12 minutes
    // is 720,000 ms). At 1,500,000 this returns 220,000, and from 1,720,000 on it returns 0.
    val timeToExpiration: Long get() = (expiration - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
  }

  /**
   * Keeps up to 100 price results. Entries are not evicted when they expire; they are only kept
   * older than the timeToExpiration check allows.
   */
  private val priceCache = LruCache<PriceFetchToken, FetchedPrice>(100)
  private val priceObservableCache: MutableMap<PriceFetchToken, Observable<DataResult<SJAPIJourneyPrices>>> =
    ArrayMap()

  private val optionsCache = LruCache<String, DataResult.Success<SJAPIOptions>>(100)
  private val optionsObservableCache: MutableMap<String, Observable<DataResult<SJAPIOptions>>> = ArrayMap()

  private val placementsCache = LruCache<String, DataResult.Success<List<Placement>>>(100)
  private val placementsObservableCache: MutableMap<String, Observable<DataResult<List<Placement>>>> = ArrayMap()

  override fun observeTimetable(
    timetableToken: String,
    filter: SJAPITimetableFilterParameter,
  ): Observable<DataResult<SJAPITimetable>> {
    val token = TimetableFetchToken(timetableToken, filter)
    return Observable
      .defer<DataResult<SJAPITimetable>> {
        // Because this runs inside defer, the cache is read at each subscription, not once when
        // observeTimetable is called.
        val cachedTimetable = timetableCache[token]
        if (cachedTimetable != null) return@defer Observable.just(cachedTimetable)

        // getOrPut lets concurrent callers share one request through publish().refCount().
        // startWith(Loading) sits after refCount, so each subscriber gets Loading first, not just
        // the one that connects.
        val observable = timetableObservableCache.getOrPut(token) {
          travelsApiService
            .getTimetable(token.timetableToken, token.filter)
            .ensureObserveOnMain()
            .map(PurchaseJourneyCacheImplObserveTimetableClosure1x2x1(this@PurchaseJourneyCacheImpl, token))
            .toObservable()
            .wrapErrorInFailure()
            .concatWithFailureAsError()
            .retryNetworkRequest(context, ExponentialBackoff(3L, TimeUnit.SECONDS))
            .completeOnError()
            .suppressNonSuccessAfterSuccess()
            .doOnDispose { timetableObservableCache.remove(token) }
            .publish()
            .refCount()
            .startWith(DataResult.Loading)
        }
        return@defer observable
      }
      .subscribeOn(EnsureMainThreadScheduler)
  }

  override fun observeJourney(
    timetableToken: String,
    journeyToken: String,
    filter: SJAPITimetableFilterParameter,
  ): Observable<DataResult<SJAPITimetableJourney>> {
    // Builds on observeTimetable, so every journey from the same timetable and filter shares its
    // cache and in-flight request.
    return observeTimetable(timetableToken, filter)
      .map { result ->
        when (result) {
          DataResult.Loading -> DataResult.Loading
          is DataResult.Failure -> result
          is DataResult.Success -> {
            val journeys = result.value.journeys
            // Looks through the main journeys first, then the journeys inside the alternatives. If
            // neither has the token, the exception thrown inside map ends the stream with an
            // error.
            val journey = journeys.find { it.journeyToken == journeyToken }
              ?: findAlternativeForJourney(journeyToken, result.value.alternatives)
              ?: throw IllegalArgumentException("There is no journey with token $journeyToken")
            DataResult.Success(journey)
          }
        }
      }
  }

  override fun observePrices(token: PriceFetchToken): Observable<DataResult<SJAPIJourneyPrices>> {
    return Observable
      .defer {
        // This chain is shared through replay(1).refCount(3 s): a late subscriber gets the latest
        // value, and the request survives a 3-second gap with no subscribers.
        val observable = priceObservableCache.getOrPut(token) {
          val cached = priceCache[token]
          // Controls when the first fetch happens. If a cached entry has 220,000 ms left, its
          // prices are emitted at once and the network fetch starts after 220 s. With no entry,
          // the delay is 0 and Loading is emitted first.
          val delay = cached?.timeToExpiration ?: 0L

          travelsApiService
            .getJourneyPrices(token.pricingToken, token.id)
            .map<DataResult<SJAPIJourneyPrices>> { prices ->
              val result = DataResult.Success(prices)
              // Each successful fetch, including the repeats, stores the prices with a new
              // 12-minute expiry.
              priceCache.put(token, FetchedPrice(result))
              result
            }
            .onErrorReturn { DataResult.Failure(it) }
            .toObservable()
            .flatMap(PurchaseJourneyCacheImplObservePricesClosure1x1x3)
            .repeatDelayed(MAX_PRICE_AGE_MINUTES, TimeUnit.MINUTES)
            .retryNetworkRequest(
              context,
              ExponentialBackoff(3L, TimeUnit.SECONDS),
              maxRetryCount = 3,
              retryIf = PurchaseJourneyCacheImplObservePricesClosure1x1x4,
            )
            .completeOnError()
            .delaySubscription(delay, TimeUnit.MILLISECONDS, EnsureMainThreadScheduler)
            .startWith(cached?.prices ?: DataResult.Loading)
            .doOnDispose {
              // Runs the same main-thread check as isPriceCached before the ArrayMap is changed.
              // Disposal can come from the delayed refCount timeout.
              ensureMainThread()
              priceObservableCache.remove(token)
            }
            // Late subscribers only receive the latest emission
            .replay(1)
            .refCount(3L, TimeUnit.SECONDS, EnsureMainThreadScheduler)
            .ensureObserveOnMain()
        }
        return@defer observable
      }
      .subscribeOn(EnsureMainThreadScheduler)
  }

  override fun isPriceCached(token: PriceFetchToken): Boolean {
    ensureMainThread()
    // Counts an expired cache entry and an in-flight request as cached, so a true result does not
    // mean the prices are fresh.
    return priceCache[token] != null || priceObservableCache.containsKey(token)
  }

  override fun observeOptions(priceToken: String): Observable<DataResult<SJAPIOptions>> {
    return Observable
      .defer<DataResult<SJAPIOptions>> {
        val cached = optionsCache[priceToken]
        // Unlike observeTimetable and observePrices, this chain has no
        // subscribeOn(EnsureMainThreadScheduler), so the lookup runs on the subscribing thread.
        if (cached != null) return@defer Observable.just(cached)

        val observable = optionsObservableCache.getOrPut(priceToken) {
          travelsApiService
            .getOptions(priceToken)
            .ensureObserveOnMain()
            .map<DataResult<SJAPIOptions>> {
              val result = DataResult.Success(it)
              // Only successes are cached, so a failed request is retried from scratch on the next
              // call.
              optionsCache.put(priceToken, result)
              result
            }
            .toObservable()
            .wrapErrorInFailure()
            .concatWithFailureAsError()
            .retryNetworkRequest(context, ExponentialBackoff(3L, TimeUnit.SECONDS))
            .completeOnError()
            .suppressNonSuccessAfterSuccess()
            .doOnDispose { optionsObservableCache.remove(priceToken) }
            .publish()
            .refCount()
            .startWith(DataResult.Loading)
        }
        return@defer observable
      }
  }

  override fun observePlacements(priceToken: String): Observable<DataResult<List<Placement>>> {
    return Observable
      .defer<DataResult<List<Placement>>> {
        // Same pattern as observeOptions: a hit returns the cached placements, otherwise one
        // request per price token is shared.
        val cached = placementsCache[priceToken]
        if (cached != null) return@defer Observable.just(cached)

        val observable = placementsObservableCache.getOrPut(priceToken) {
          travelsApiService
            .getPlacements(priceToken)
            .ensureObserveOnMain()
            .map<DataResult<List<Placement>>> {
              val result = DataResult.Success(it)
              // Stores a successful placement list under the price token, so later subscriptions
              // skip the network.
              placementsCache.put(priceToken, result)
              result
            }
            .toObservable()
            .wrapErrorInFailure()
            .concatWithFailureAsError()
            .retryNetworkRequest(context, ExponentialBackoff(3L, TimeUnit.SECONDS))
            .completeOnError()
            .suppressNonSuccessAfterSuccess()
            .doOnDispose { placementsObservableCache.remove(priceToken) }
            .publish()
            .refCount()
            .startWith(DataResult.Loading)
        }
        return@defer observable
      }
  }

  /**
   * Goes through the alternatives in order and returns the first journey whose token matches, or
   * null if none does.
   */
  private fun findAlternativeForJourney(token: String, alternatives: ImmutableList<SJAPITimetableAlternative>) =
    alternatives.firstNotNullOfOrNull { it.journeys.find { it.journeyToken == token } }

  companion object {
    /**
     * Used both as the lifetime of cached prices and as the interval between repeated price
     * fetches.
     */
    private const val MAX_PRICE_AGE_MINUTES = 12L
  }
}

/*
 * Supplies a shared, cached stream of where-to-stand info for one seat on a train departing a
 * given station. Station lookup and timetable stop are combined into an input, and each distinct
 * input triggers a stand-hints fetch. That fetch retries network errors with backoff and repeats
 * on a timer. Results are folded so a failed refresh never replaces an earlier answer, and each
 * stream removes itself from the cache when disposed.
 */
package se.sj.android.repositories

import androidx.collection.ArrayMap

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.delayDispose
import com.melsanor.apputils.rxjava.util.repeatDelayed
import com.melsanor.apputils.rxjava.util.retry

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import java.time.LocalDate
import java.time.ZonedDateTime

import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.WhereToStandApiResponse
import se.sj.android.api.objects.WsisData
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.api.services.StandHintsService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase.journey.seatmap.UnknownCarriageException
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.seatmap.TrainType
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.stand.WhereToStandUtil
import se.sj.android.util.BaseSingleton

@Singleton
class WhereToStandRepositoryImpl @Inject constructor(
		private val travelData: TravelData,
		private val trafficRepository: TrafficRepository,
		private val standHintsService: StandHintsService) : BaseSingleton(), WhereToStandRepository {

	/**
	 * One shared stream per key; every read and write, including removal on dispose, synchronizes
	 * on this map itself.
	 */
	private val observableCache = ArrayMap<WhereToStandKey, Observable<WhereToStandInfo>>()

	override fun observeWhereToStand(
			trainNumber: String,
			cannonicalSjApiId: String,
			departureDate: LocalDate,
			carriageId: String,
			seatNumber: String,
			departureDateTime: ZonedDateTime,
			arrivalDateTime: ZonedDateTime
	): Observable<WhereToStandInfo> {
		// Lookup and insert happen under one lock so concurrent callers with the same key share
		// one stream. The departure and arrival times are not part of the key, so later callers
		// reuse the stream built with the first caller's times.
		synchronized(observableCache) {
			val key = WhereToStandKey(trainNumber, cannonicalSjApiId, departureDate, carriageId, seatNumber)
			var observable = observableCache[key]
			if (observable == null) {
				observable = createWhereToStandObservable(key, departureDateTime, arrivalDateTime)
				observableCache[key] = observable
			}
			return observable
		}
	}

	private fun createWhereToStandObservable(
			key: WhereToStandKey,
			departureDateTime: ZonedDateTime,
			arrivalDateTime: ZonedDateTime
	): Observable<WhereToStandInfo> {
		// combineLatest emits only once both station and stop have emitted, and
		// distinctUntilChanged skips an input equal to the previous one so no redundant fetch
		// starts.
		val wsisInput = Observable.combineLatest(
				observeStation(key),
				observeStop(key, departureDateTime, arrivalDateTime),
				BiFunction { stationOptional: Optional<Station>, stopOptional: Optional<Stop> ->
					WsisInput(key, stationOptional.value, stopOptional.value)
				})
				.distinctUntilChanged()

		// switchMap drops the running fetch and refresh loop when the input changes. On error a
		// Failure is emitted and the error rethrown, so retry resubscribes only for IOException,
		// waiting from 2 seconds up to 15 minutes (maxDelay is given in seconds). Any other error
		// ends the stream after the Failure.
		val wsisDataResponse = wsisInput
				.switchMap { input ->
					getWhereToStandData(input)
							.toObservable()
							.doOnError { ErrorUtils.onRxError(it) }
							.onErrorResumeNext { throwable: Throwable ->
								Observable.just<WhereToStandInfo>(WhereToStandInfo.Failure(throwable))
										.concatWith(Observable.error(throwable))
							}
							.retry(
									backoff = ExponentialBackoff(2L, TimeUnit.SECONDS, maxDelay = TimeUnit.MINUTES.toSeconds(15L)),
									retryIf = { it is IOException }
							)
							.repeatDelayed(WSIS_REFRESH_DELAY, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
				}
				.startWith(WhereToStandInfo.NotFetched)
				// A failed refresh keeps an already known result
				.scan { prev, curr ->
					when (curr) {
						// NotFetched never overwrites; the initial NotFetched from startWith
						// simply passes through as the scan seed.
						WhereToStandInfo.NotFetched -> prev
						WhereToStandInfo.NotAvailable, is WhereToStandInfo.Success -> curr
						is WhereToStandInfo.Failure -> when (prev) {
							// For example, NotFetched then Failure gives Failure, while Success
							// then Failure keeps the Success.
							WhereToStandInfo.NotFetched, is WhereToStandInfo.Failure -> curr
							WhereToStandInfo.NotAvailable, is WhereToStandInfo.Success -> prev
						}
					}
				}
				.distinctUntilChanged { a, b -> a === b }
				.doOnDispose { synchronized(observableCache) { observableCache.remove(key) } }
				.replay(1).refCount()
				.ensureObserveOnMain()
		// The replayed stream is disposed only after DISPOSE_DELAY_SECONDS, so a quick resubscribe
		// can reuse the cached value.
		return wsisDataResponse.delayDispose(DISPOSE_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
	}

	private fun getWhereToStandData(wsisInput: WsisInput): Single<WhereToStandInfo> {
		// A missing location, time or track, or a train that has just departed, gives NotAvailable
		// without any network call.
		val locationCode = wsisInput.locationCode ?: return Single.just(WhereToStandInfo.NotAvailable)
		val departureTime = wsisInput.actualDepartureTime ?: return Single.just(WhereToStandInfo.NotAvailable)
		val advertisedDepartureTime = wsisInput.departureTime ?: return Single.just(WhereToStandInfo.NotAvailable)
		val trainNumber = wsisInput.key.trainNumber
		val track = wsisInput.track ?: return Single.just(WhereToStandInfo.NotAvailable)
		if (WhereToStandUtil.justDeparted(departureTime)) {
			return Single.just(WhereToStandInfo.NotAvailable)
		}

		val carriageId = wsisInput.key.carriageId
		val seatNumber = wsisInput.key.seatNumber
		// A response that cannot be rendered is filtered out, leaving the source empty, so single
		// falls back to NotAvailable.
		val wsisObservable = standHintsService
				.getWhereToStandData(locationCode, wsisInput.key.trainNumber, wsisInput.key.departureDate, departureTime, track)
				.filter { wsisResponse -> canRender(wsisResponse, carriageId) }
				.toObservable()

		return Observable.combineLatest(
				wsisObservable,
				travelData.wsisData,
				BiFunction<WhereToStandApiResponse, WsisData, WhereToStandInfo> { wsisResponse, wsisData ->
					WhereToStandInfo.Success(wsisResponse, wsisData, trainNumber, track, carriageId, seatNumber, departureTime, advertisedDepartureTime)
				})
				.single(WhereToStandInfo.NotAvailable)
	}

	/**
	 * Station lookups are wrapped in Optional so a missing station is emitted as Empty rather than
	 * a null.
	 */
	private fun observeStation(key: WhereToStandKey): Observable<Optional<Station>> {
		return travelData.stations.map { stations ->
			val station = stations.findStationById(key.canonicalSjApiId)
			when (station) {
				null -> Optional.Empty
				else -> Optional.Present(station)
			}
		}
	}

	private fun observeStop(
			key: WhereToStandKey,
			departureDateTime: ZonedDateTime,
			arrivalDateTime: ZonedDateTime
	): Observable<Optional<Stop>> {
		return trafficRepository
				.observeTrainTimetable(
						TrainTimetableKey(key.trainNumber, key.departureDate),
						departureDateTime,
						arrivalDateTime
				)
				.map {
					// A missing timetable or a station not in it both become Empty.
					val stop = it.timetable?.getStop(key.canonicalSjApiId)
					when (stop) {
						null -> Optional.Empty
						else -> Optional.Present(stop)
					}
				}
	}

	private companion object {
		const val DISPOSE_DELAY_SECONDS = 20L
		/**
		 * In minutes, used by repeatDelayed for the periodic refetch.
		 */
		const val WSIS_REFRESH_DELAY = 15L
	}

	// Only X2000 and SJ3000 trains containing the carriage can be rendered
	private fun canRender(response: WhereToStandApiResponse, carriageId: String): Boolean {
		// An UnknownCarriageException from either lookup makes the response non-renderable instead
		// of failing the stream.
		return try {
			val trainType = SeatmapTrain.getTrainType(response.displayableCarriages)
			val carriageIndex = response.indexOfCarriage(carriageId)
			// An index of -1 means the seat's carriage is not part of this train composition.
			return carriageIndex != -1 && (trainType == TrainType.X2000 || trainType == TrainType.SJ3000)

		} catch (exception: UnknownCarriageException) {
			false
		}
	}
}

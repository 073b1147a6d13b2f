/*
 * Fetches station timetables from the traffic service, trims each one to trains departing on the
 * key's date and stamps it with the fetch time. It then fetches again one minute after each
 * result. Each result goes into a small LRU cache, which getCachedStationTimetable reads without a
 * request. Both paths turn an empty timetable into TimetableIsEmptyError unless the key has a
 * filter location.
 */
package se.sj.android.traffic

import androidx.collection.LruCache
import com.melsanor.apputils.common.dagger.ActivityScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.sj.android.api.RemoteConfig
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.StationTimetable
import se.sj.android.api.services.TrafficApiService
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.util.DateUtils

@ActivityScope
class TrafficModelImpl @Inject constructor(
    private val trafficService: TrafficApiService,
    trafficRepository: TrafficRepository,
    private val travelData: TravelData,
    informationBannerRepository: InformationBannerRepository,
    private val remoteConfig: RemoteConfig,
) : TrafficModel {

    companion object {
        // Re-subscribes one minute after each completion
        private val repeatFunction = lazy<Function<Observable<Any>, Observable<*>>> {
            Function { it.switchMap { Observable.timer(1, TimeUnit.MINUTES) } }
        }
    }

    /**
     * Holds at most three timetables; putting a fourth key evicts the least recently used one.
     */
    private val cachedTimetables = LruCache<StationTimetableKey, FetchedStationTimetable>(3)

    override val isTrafficInfoUp = trafficRepository.isTrafficInfoUp()

    override val trafficInfoIsDownBanner = informationBannerRepository.getTrafficInfoIsDownBanner()

    override fun getStationTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable> {
        // Dates past today plus 14 days, in the zone from DateUtils, fail at once without a
        // request: today plus 14 is fetched, today plus 15 errors.
        return if (key.date() > LocalDate.now(DateUtils.getSJZoneId()).plusDays(14)) {
            Observable.error(TimetableNotYetAvailableError())
        } else {
            // The cache is written before the empty check, so an empty timetable is still cached,
            // and the cached path raises the same error for it.
            trafficService.getStationTimetable(key.locationCode(), key.filterLocationCode(), key.date())
                .compose(processTimetable(key))
                .doOnNext { cachedTimetables.put(key, it) }
                .compose(convertToError(key))
        }
    }

    private fun processTimetable(key: StationTimetableKey?): ObservableTransformer<StationTimetable, FetchedStationTimetable> {
        // A null key falls back to today's date.
        val date = key?.date() ?: LocalDate.now(DateUtils.getSJZoneId())

        // Because repeatWhen follows both maps, each repeat re-runs the request, trims it again
        // and stamps a new Instant; results arrive on the main thread.
        return ObservableTransformer {
            it.map { timetable -> timetable.removeTrainsNotDepartingOn(date) }
                .map { timetable -> FetchedStationTimetable(timetable, Instant.now()) }
                .repeatWhen(repeatFunction.value)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun convertToError(key: StationTimetableKey): ObservableTransformer<FetchedStationTimetable, FetchedStationTimetable> {
        return convertToError(key) { timetable ->
            if (timetable.stationTimetable.isEmpty()) throw TimetableIsEmptyError(timetable.stationTimetable)
        }
    }

    /**
     * With a filter location the stream passes unchanged; without one, consumer sees each value,
     * and anything it throws inside doOnNext becomes onError.
     */
    private fun <T> convertToError(key: StationTimetableKey?, consumer: (T) -> Unit): ObservableTransformer<T, T> {
        return if (key?.filterLocationCode() != null) {
            ObservableTransformer { it }
        } else {
            ObservableTransformer { it.doOnNext { value -> consumer(value) } }
        }
    }

    override fun observeStations(): Observable<Stations> {
        return travelData.stations.observeOn(EnsureMainThreadScheduler)
    }

    /**
     * Emits an absent Optional on a cache miss; fromCallable yields exactly one value, so
     * singleOrError succeeds unless the empty check throws.
     */
    override fun getCachedStationTimetable(key: StationTimetableKey): Single<Optional<FetchedStationTimetable>> {
        return Observable
            .fromCallable { Optional.ofNullable(cachedTimetables.get(key)) }
            .compose(convertToError(key) { timetableOptional: Optional<FetchedStationTimetable> ->
                if (timetableOptional is Optional.Present) {
                    val timetable = timetableOptional.value!!
                    if (timetable.stationTimetable.isEmpty()) throw TimetableIsEmptyError(timetable.stationTimetable)
                }
            })
            .singleOrError()
    }

    /**
     * Read from remote config on every access rather than captured once.
     */
    override val trafficInfoFutureDays: Long
        get() = remoteConfig.trafficInfoFutureDays
}

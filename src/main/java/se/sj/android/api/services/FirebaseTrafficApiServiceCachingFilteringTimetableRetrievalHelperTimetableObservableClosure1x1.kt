/*
 * Decides, for one key, whether the shared timetable cache can answer or the endpoint must be
 * called. On a cache hit the stored value is emitted directly. Otherwise dataFetcher runs against
 * the asynchronously obtained API, the Result is unwrapped through service.maybeBody, and the
 * timetable is written back into timetableCache. The caller owns that map, so any closure built
 * over it sees these writes.
 */
package se.sj.android.api.services

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

import org.threeten.bp.ZonedDateTime

import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

internal class FirebaseTrafficApiServiceCachingFilteringTimetableRetrievalHelperTimetableObservableClosure1x1<K : Any, T : Any>(
    val key: K,
    val timetableCache: MutableMap<K, FirebaseTrafficApiService.CachedTimetable<T>>,
    val service: FirebaseTrafficApiService,
    val dataFetcher: (K, FirebaseTrafficApiService.FirebaseTrafficApi) -> Single<Result<T>>,
    val updatedTimestampFetcher: (T) -> ZonedDateTime?
) : (ZonedDateTime) -> ObservableSource<T> {

    override fun invoke(updatedTimestamp: ZonedDateTime): ObservableSource<T> {
        Timber.d("Timetable $key got train timestamp $updatedTimestamp")
        // Equal timestamps count as fresh. For example, an entry stamped 10:05 with an incoming
        // update of 10:00 is served, while an entry stamped 09:55 triggers a fetch.
        val cachedTimetable = timetableCache[key]
        // Serve the cached timetable unless it is older than the latest update
        return if (cachedTimetable != null && !cachedTimetable.updatedTimestamp.isBefore(updatedTimestamp)) {
            Timber.d("Timetable $key returning cached timetable")
            // requireNotNull throws before the Observable is built when the entry holds null, so
            // the exception reaches the caller of invoke.
            Observable.just(requireNotNull(cachedTimetable.cachedValue))
        } else {
            Timber.d("Timetable $key no cached value (or too old), fetching")
            // A failed request never reaches doOnSuccess, so an error leaves the existing cache
            // entry in place.
            service.getServiceAsync(FirebaseTrafficApiService.FirebaseTrafficApi::class.java)
                    .flatMap { api ->
                        Timber.d("Timetable $key no cached value (or too old), calling service")
                        dataFetcher(key, api)
                    }
                    .doOnSuccess { Timber.d("Timetable $key received success from endpoint") }
                    .doOnError { Timber.d("Timetable $key received ERROR from endpoint") }
                    .to(service.maybeBody<T>())
                    .doOnSuccess { timetable ->
                        Timber.d("Timetable $key storing fetched timetable")
                        // The timestamp parsed from the timetable wins. The triggering update time
                        // is stored only when updatedTimestampFetcher returns null.
                        timetableCache.put(
                            key, FirebaseTrafficApiService.CachedTimetable(
                                updatedTimestamp = updatedTimestampFetcher(timetable) ?: updatedTimestamp,
                                cachedValue = timetable
                            )
                        )
                    }
                    .doOnError { Timber.d("Timetable $key error fetching timetable") }
                    .toObservable()
        }
    }
}

/*
 * Keeps an in-memory cache of train timetables keyed by TrainTimetableKey, and fills it from one
 * of two injected timetable APIs chosen by preferences and remote config. getTimeTables sorts and
 * deduplicates the keys, then asks getTimetable for each one in turn. getTimetable returns a
 * cached entry younger than the time-to-live, or fetches a new timetable and stores it through
 * updateTrainTimetables into one shared StateFlow map. getTimeTablesFlow lets observers watch that
 * map for chosen keys, and isUp reports service availability, which a mock status can override.
 */
package se.sj.android.traffic_info

import io.reactivex.Observable
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.TrafficInfoApi
import se.sj.android.api.TrafficInfoRemoteConfig
import se.sj.android.api.objects.TrainTimetable as TrainTimetableResponse
import se.sj.android.preferences.MockTrafficInfoStatus
import se.sj.android.preferences.Preferences
import se.sj.android.preferences.TrafficInfoSource
import se.sj.android.traffic_info.model.TrainTimetable
import se.sj.android.traffic_info.model.TrainTimetableKey

@Singleton
class TrafficInfoRepository @Inject constructor(
    @Named("FirebaseTrafficApiService") private val firebaseTrafficApiService: TrafficInfoApi,
    @Named("SjmgApiService") private val sjmgTrafficApiService: TrafficInfoApi,
    private val preferences: Preferences,
    private val trafficInfoRemoteConfig: TrafficInfoRemoteConfig,
) {

    private val _trainTimetablesResultsFlow: MutableStateFlow<Map<TrainTimetableKey, TrainTimetableResult>> =
        MutableStateFlow(emptyMap())

    private val trainTimetables: StateFlow<Map<TrainTimetableKey, TrainTimetableResult>> =
        _trainTimetablesResultsFlow

    /**
     * Because && binds tighter than ||, Firebase is used when the source is Firebase, or when it
     * is RemoteConfig and remote config enables it. The getter is evaluated on each access, so a
     * changed preference applies to the next fetch.
     */
    private val shouldUseFirebase
        get() =
            preferences.trafficInfoSource == TrafficInfoSource.Firebase
                || preferences.trafficInfoSource == TrafficInfoSource.RemoteConfig
                && trafficInfoRemoteConfig.isFirebaseTrafficInfoEnabled()

    /**
     * Emits again whenever the cache map changes, in the order of keys. Keys with no cached entry
     * are dropped, so the list can be shorter than keys.
     */
    fun getTimeTablesFlow(keys: List<TrainTimetableKey>): Flow<List<TrainTimetableResult>> =
        trainTimetables.map { timetables -> keys.mapNotNull { key -> timetables[key] } }

    suspend fun getTimeTables(
        keys: List<TrainTimetableKey>,
        overrideCache: Boolean = false,
    ): List<TrainTimetable> {
        // distinct removes keys that are equal as whole objects after sorting by train number and
        // date. Fetches run one after another, and keys whose timetable comes back null are left
        // out of the result.
        return keys.sortedWith(compareBy({ it.trainNumber }, { it.date }))
            .distinct()
            .mapNotNull { timeTableKey -> getTimetable(timeTableKey, overrideCache) }
    }

    private suspend fun getTimetable(
        timeTableKey: TrainTimetableKey,
        overrideCache: Boolean = false,
    ): TrainTimetable? {
        // if the cache has the requested, unexpired timetable, we return that. if not, we fetch one and add it.
        val trainTimetableResult: TrainTimetableResult? = trainTimetables.value[timeTableKey]
        val currentTimestamp = System.currentTimeMillis()
        // A cache hit needs an entry, no override, and an age within the time-to-live; otherwise
        // the key is always refetched.
        if (trainTimetableResult != null && !overrideCache && !hasExpired(trainTimetableResult, currentTimestamp)) {
            return trainTimetableResult.trainTimetable
        }
        val newFetchedTimetable: TrainTimetable = fetchTrainTimetable(timeTableKey)
            ?: return null
        val departureStop = newFetchedTimetable.stops
            .find { stop -> stop.station.sjApiId == timeTableKey.departureStationId }
        // a fetched timetable without the departing station is saved as it is.
        if (departureStop == null) {
            updateTrainTimetables(newFetchedTimetable, timeTableKey)
            return newFetchedTimetable
        }
        // If the stop has no scheduled departure time, departureDate is null, never equals the
        // key's date, and so takes the previous-day branch.
        val departureDate = departureStop.departure.time?.scheduledTime?.toLocalDate()
        return when {
            // if the departure from the station is not on the requested date, the train started the day before,
            // so we fetch the previous day timetable and save that instead, even if we don't return it.
            departureDate != timeTableKey.date -> {
                // For example, a key dated the 10th whose stop departs on the 11th causes the
                // 9th's timetable to be fetched and cached under the 10th's key, while the 10th's
                // timetable is still returned. A later cache hit on that key then returns the
                // 9th's timetable.
                val fetchedPreviousDayTimetable: TrainTimetable? = fetchTrainTimetable(
                    timeTableKey.copy(date = timeTableKey.date.minusDays(1))
                )
                if (fetchedPreviousDayTimetable != null) {
                    updateTrainTimetables(fetchedPreviousDayTimetable, timeTableKey)
                } else {
                    updateTrainTimetables(newFetchedTimetable, timeTableKey)
                }
                newFetchedTimetable
            }
            else -> {
                updateTrainTimetables(newFetchedTimetable, timeTableKey)
                newFetchedTimetable
            }
        }
    }

    private suspend fun fetchTrainTimetable(trainTimetableKey: TrainTimetableKey): TrainTimetable? =
        withContext(Dispatchers.IO) {
            // we can't get specific Timetables after this date so fetching that
            // return null so we skip this key in the result
            if (trainTimetableKey.date.isAfter(LocalDate.now().plusDays(14))) {
                return@withContext null
            }
            val date = trainTimetableKey.date.asTrainTimeTableDateString()
            // blockingGet holds the IO dispatcher thread until the request finishes.
            val timetableResponse: Result<TrainTimetableResponse> = (
                if (shouldUseFirebase) {
                    firebaseTrafficApiService.getTrainTimetable(
                        trainTimetableKey.trainNumber,
                        date,
                    )
                } else {
                    sjmgTrafficApiService.getTrainTimetable(
                        trainTimetableKey.trainNumber,
                        date,
                    )
                }
                ).blockingGet()

            // A transport failure is rethrown, which ends getTimeTables for every remaining key.
            timetableResponse.error()?.let { throw it }

            // An HTTP error response carries no body, so it yields null rather than an exception.
            val apiTrainTimetable: TrainTimetableResponse? = timetableResponse.response()?.body()
            return@withContext apiTrainTimetable?.asTrainTimetable()
        }

    private fun updateTrainTimetables(
        trainTimetable: TrainTimetable,
        trainTimetableKey: TrainTimetableKey,
    ) {
        // update reapplies the lambda if another writer changed the map meanwhile. Copying into a
        // new map gives the StateFlow a new value, so it emits.
        _trainTimetablesResultsFlow.update { trainTimeTables ->
            trainTimeTables.toMutableMap().apply {
                this[trainTimetableKey] = TrainTimetableResult(System.currentTimeMillis(), trainTimetable)
            }
        }
    }

    /**
     * Integer division truncates, so an entry 60.9 seconds old counts as 60 and is not expired
     * with the default 60-second TTL.
     */
    private fun hasExpired(
        trainTimetableResult: TrainTimetableResult,
        currentTimestamp: Long,
        cacheTimeToLiveSeconds: Long = DEFAULT_CACHE_TIME_SECONDS,
    ): Boolean =
        ((currentTimestamp - trainTimetableResult.lastUpdatedTimestamp) / 1000) > cacheTimeToLiveSeconds

    /**
     * lastUpdatedTimestamp holds epoch milliseconds from System.currentTimeMillis at the moment of
     * storing.
     */
    data class TrainTimetableResult(
        val lastUpdatedTimestamp: Long,
        val trainTimetable: TrainTimetable,
    )

    fun isUp(): Flow<Boolean> {
        /**
         * The API source is chosen when a status is emitted, not when the source preference
         * changes. flatMap keeps inner streams from earlier statuses subscribed alongside newer
         * ones.
         */
        return preferences.observeMockTrafficInfoStatus().flatMap { status ->
            when (status) {
                MockTrafficInfoStatus.NoMock -> if (shouldUseFirebase) {
                    firebaseTrafficApiService.isUp()
                } else {
                    sjmgTrafficApiService.isUp()
                }
                MockTrafficInfoStatus.Up -> Observable.just(true)
                MockTrafficInfoStatus.Down -> Observable.just(false)
            }
        }.asFlow()
    }

    private companion object {

        /**
         * Time-to-live in seconds for cached timetables, used as the default by hasExpired.
         */
        const val DEFAULT_CACHE_TIME_SECONDS = 60L
    }
}

/*
 * Caches train timetables in memory by TrainTimetableKey. A timetable is fetched from the
 * timetable API when its entry is missing, older than the time-to-live, or a refresh is forced.
 * getTimeTables calls getTimetable once per distinct key, and getTimetable stores each result
 * through updateTrainTimetables into a single state flow that getTimeTablesFlow also reads.
 * Subscription calls go to the subscription API on the IO dispatcher, and isUp turns a mock-status
 * preference into an availability flag.
 */
package se.sj.android.trafficinfo.repository

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asFlow
import se.sj.android.api.TrainSubscriptionApi
import se.sj.android.preferences.MockTrafficInfoStatus
import se.sj.android.preferences.Preferences
import se.sj.android.sjmg.api.TrafficInfoApi
import se.sj.android.sjmg.mapping.asTrainSubscription
import se.sj.android.sjmg.model.TrainSubscription
import se.sj.android.sjmg.model.TrainSubscriptionParameter
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey

@Singleton
class TrafficInfoRepository @Inject constructor(
    internal val sjmgTrafficInfoApi: TrafficInfoApi,
    internal val trainSubscriptionApiService: TrainSubscriptionApi,
    private val preferences: Preferences,
    @Named("DeviceId") private val deviceId: String,
) {

    /**
     * Holds one result per key; the whole map is replaced on each write, so collectors never see a
     * half-changed map.
     */
    private val _trainTimetables = MutableStateFlow<Map<TrainTimetableKey, TrainTimetableResult>>(emptyMap())
    private val trainTimetables: StateFlow<Map<TrainTimetableKey, TrainTimetableResult>> = _trainTimetables

    fun getTimeTablesFlow(keys: List<TrainTimetableKey>): Flow<List<TrainTimetableResult>> {
        // Only the cache state flow and the keys are passed, so the returned flow can derive lists
        // from cached entries but cannot fetch.
        return TrafficInfoRepositoryGetTimeTablesFlowInlinedMapClosure(trainTimetables, keys)
    }

    suspend fun getTimeTables(keys: List<TrainTimetableKey>, overrideCache: Boolean = false): List<TrainTimetable> {
        val trainTimetables = mutableListOf<TrainTimetable>()

        // Sorting by train number then date happens before distinct, so duplicate keys are fetched
        // once and results follow that order, not the caller's. Keys whose fetch fails are
        // skipped, so the list can be shorter than the input.
        keys
            .sortedWith(compareBy<TrainTimetableKey> { it.trainNumber }.thenBy { it.date })
            .distinct()
            .forEach { key ->
                getTimetable(key, overrideCache)?.let {
                    trainTimetables.add(it)
                }
            }

        return trainTimetables
    }

    suspend fun fetchTrainSubscriptions(): List<TrainSubscription> = withContext(Dispatchers.IO) {
        // blockingGet holds the IO thread until the call completes and rethrows its error; a null
        // result becomes an empty list.
        trainSubscriptionApiService.fetchTrainSubscriptions(deviceId).blockingGet()?.map { it.asTrainSubscription() }
            ?: emptyList()
    }

    suspend fun postTrainSubscriptions(subscriptions: List<TrainSubscriptionParameter>) {
        withContext(
            Dispatchers.IO,
            TrafficInfoRepositoryPostTrainSubscriptionsClosure2(subscriptions, this@TrafficInfoRepository),
        )
    }

    suspend fun deleteTrainSubscription(subscriptionID: String) {
        // The response is discarded; only an error thrown by blockingGet reaches the caller.
        withContext(Dispatchers.IO) {
            trainSubscriptionApiService
                .deleteTrainSubscription(subscriptionID)
                .blockingGet()
        }
    }

    private suspend fun getTimetable(key: TrainTimetableKey, overrideCache: Boolean = false): TrainTimetable? {
        val timetable = trainTimetables.value[key]
        val currentTimestamp = System.currentTimeMillis()

        // A missing entry counts as not expired because the null check below already forces a
        // fetch.
        val timetableHasExpired = if (timetable != null) {
            hasExpired(timetable, currentTimestamp)
        } else {
            false
        }

        // A failed fetch returns null and leaves any older cached entry untouched.
        if (overrideCache || timetableHasExpired || timetable == null) {
            val currentDateTimeKey = fetchTrainTimetable(key)
                ?: return null // Abort and return null, fetch failed.

            val selectedStop = currentDateTimeKey.stops
                .firstOrNull { it.station.sjApiId == key.departureStationId }
            if (selectedStop == null) {
                // Fetch success, but selected stop could not be found in timetable.
                // Possibly cancelled stop. Go ahead and save, can be used for
                // informing user if the train or stop was cancelled.
                updateTrainTimetables(
                    trainTimetable = currentDateTimeKey,
                    trainTimetableKey = key,
                )
                return currentDateTimeKey
            }

            // If there's a difference in the selected date and the date of the trains
            // departure from selected stop ..
            val targetDateTimeKey = if (
                selectedStop.departure.time?.scheduledTime?.toLocalDate() != key.date
            ) {
                // .. Fetch old (previous) date instead.
                val oldDateTimeKey = key.copy(date = key.date.minusDays(1))
                // A null scheduled time also differs from key.date and lands here. Example: key
                // date D, stop scheduled on D+1, so D-1 is fetched; if that fetch returns null,
                // the D timetable is kept.
                fetchTrainTimetable(oldDateTimeKey)
            } else {
                null
            }

            // Either timetable is stored under the original key, not the shifted one, so later
            // lookups with that key hit it.
            updateTrainTimetables(
                trainTimetable = targetDateTimeKey ?: currentDateTimeKey,
                trainTimetableKey = key,
            )
            // The caller gets the same timetable that is cached for the key.
            return targetDateTimeKey ?: currentDateTimeKey
        }

        // return the cached item for key, no need to refetch just yet.
        return timetable.trainTimetable
    }

    /**
     * Fetches the [TrainTimetable] for the given [trainTimetableKey] on the IO dispatcher.
     *
     * @param trainTimetableKey The key used to identify and query the desired timetable.
     * @return The [TrainTimetable] for the provided [trainTimetableKey], or null.
     */
    internal suspend fun fetchTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
    ): TrainTimetable? = withContext(
        Dispatchers.IO,
        TrafficInfoRepositoryFetchTrainTimetableClosure2(trainTimetableKey, this@TrafficInfoRepository),
    )

    private fun updateTrainTimetables(
        trainTimetable: TrainTimetable,
        trainTimetableKey: TrainTimetableKey,
    ) {
        // update may rerun the lambda if another writer changed the map, so it only builds a fresh
        // copy. The timestamp is taken at store time.
        _trainTimetables.update { currentList ->
            val list = currentList.toMutableMap()
            list[trainTimetableKey] =
                TrainTimetableResult(
                    lastUpdatedTimestamp = System.currentTimeMillis(),
                    trainTimetable = trainTimetable,
                )

            list
        }
    }

    private fun hasExpired(
        trainTimetable: TrainTimetableResult,
        currentTimestamp: Long,
        cacheTimeToLiveSeconds: Long = 60,
    ): Boolean {
        // Integer division truncates: 60,999 ms gives 60 s and is still fresh, while 61,000 ms
        // gives 61 s and has expired.
        val timeSinceFetchInMilliseconds = currentTimestamp - trainTimetable.lastUpdatedTimestamp
        val timeSinceFetchInSeconds = timeSinceFetchInMilliseconds / 1000
        return timeSinceFetchInSeconds > cacheTimeToLiveSeconds
    }

    fun isUp(): Flow<Boolean> {
        return preferences.observeMockTrafficInfoStatus()
            .flatMap {
                when (it) {
                    MockTrafficInfoStatus.NoMock -> Observable.just(true)
                    MockTrafficInfoStatus.Up -> Observable.just(true)
                    MockTrafficInfoStatus.Down -> Observable.just(false)
                }
            }.asFlow()
    }

    internal fun TrainTimetable.withUpdatedDepartedStatus(): TrainTimetable {
        val stops = stops

        // If no stop is departed, lastOrNull gives null and lastIndexOf gives -1, so no stop
        // changes.
        val lastDeparted = stops.lastOrNull { it.isDeparted }
        val lastDepartedIndex = stops.lastIndexOf(lastDeparted)
        val newStops = stops
            .mapIndexed { index, stop ->
                when {
                    // Fills gaps up to the last departed stop. Example: departed flags [F, T, F,
                    // T, F] make index 3 the last, so stops 0 to 3 are rewritten and stop 4 is
                    // kept.
                    index <= lastDepartedIndex -> stop.copy(true, true)
                    else -> stop
                }
            }

        return this.copy(stops = newStops)
    }

    /**
     * lastUpdatedTimestamp is epoch milliseconds from System.currentTimeMillis, the unit
     * hasExpired subtracts in.
     */
    data class TrainTimetableResult(val lastUpdatedTimestamp: Long, val trainTimetable: TrainTimetable)
}

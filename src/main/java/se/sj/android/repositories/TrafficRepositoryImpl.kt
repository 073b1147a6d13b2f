/*
 * Serves train timetables, train remarks and station timetables from the traffic and remarks APIs,
 * polling them and keeping the latest results in memory. Train timetables are shared per
 * TrainTimetableKey through useCache and the cache transformer. That transformer retries failed
 * fetches, polls again at an interval set by how close departure is, and hands each new subscriber
 * the last good result first. Every successful timetable fetch is also written to the database,
 * and observeSegmentTrafficInfo reads a segment's stops back from there. The active sets record
 * which keys have a live subscriber. onLowMemory, fed by trim-memory events, drops entries without
 * one; while the resulting low-memory flag is set, entries are also dropped as their shared stream
 * is disposed, and the app becoming active again clears the flag. Cancellation alerts and one-shot
 * fetches call the API directly without this cache, and a 14-day and a 24-hour window decide
 * whether a fetch is attempted at all.
 */
package se.sj.android.repositories

import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import app.cash.sqldelight.rx2.asObservable
import app.cash.sqldelight.rx2.mapToList
import com.google.android.gms.maps.model.LatLng
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.delayDispose
import com.melsanor.apputils.rxjava.util.retry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.StationRemark
import se.sj.android.api.objects.StationTimetable
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.api.services.RemarksApiService
import se.sj.android.api.services.TrafficApiService
import se.sj.android.extensions.asSynchronized
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.until
import se.sj.android.fagus.model.shared.Station
import se.sj.android.journey.models.SimpleTime
import se.sj.android.journey.models.SimpleTrack
import se.sj.android.journey.models.toJavaZonedDateTime
import se.sj.android.persistence.Database
import se.sj.android.persistence.model.SelectStopsForSegment
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTrack
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.traffic.FetchedStationTimetable
import se.sj.android.traffic.StationTimetableKey
import se.sj.android.traffic.TimetableIsEmptyError
import se.sj.android.traffic.models.SegmentTrafficInfo
import se.sj.android.traffic.models.SegmentTrafficInfoStop
import se.sj.android.traffic.models.SimpleTrainTimetableRemark
import se.sj.android.traffic.models.TimetableStationLookup
import se.sj.android.traffic.models.TimetableStationLookupResult
import se.sj.android.traffic.models.TimetableStationsLookups
import se.sj.android.traffic.models.TrafficResult
import se.sj.android.traffic.models.TrainRemarksResult
import se.sj.android.traffic.models.TrainTimetableResult
import se.sj.android.util.ApplicationEventHandler
import se.sj.android.util.BaseSingleton
import se.sj.android.util.DateUtils
import timber.log.Timber

/**
 * Yields a position only when the stored stop has both a latitude and a longitude; if either is
 * missing the result is null.
 */
private fun SelectStopsForSegment.getLatLng(): LatLng? {
    val latitude = stationLatitude ?: return null
    val longitude = stationLongitude ?: return null
    return LatLng(latitude, longitude)
}

/**
 * The stored stop of the given station (the first one, should the train pass it twice) as seen
 * from its departure or arrival side, with that side's remarks; null when the train has no stop
 * there or no time on that side.
 */
private fun List<SelectStopsForSegment>.asSegmentTrafficInfoStop(
    cannonicalSjApiId: String,
    isDeparture: Boolean,
): SegmentTrafficInfoStop? {
    val stop = firstOrNull { it.cannonicalSjApiId == cannonicalSjApiId } ?: return null
    // A matching stop that has no scheduled time on the requested side also returns null, so the
    // segment shows nothing for that side.
    val scheduledTime = (if (isDeparture) stop.departureTimeScheduled else stop.arrivalTimeScheduled) ?: return null
    return SegmentTrafficInfoStop(
        stationLocation = stop.getLatLng(),
        time = if (isDeparture) {
            SimpleTime(scheduledTime, stop.departureTimeUpdated, stop.departureIsDelayed)
        } else {
            SimpleTime(scheduledTime, stop.arrivalTimeUpdated, stop.arrivalIsDelayed)
        },
        track = if (isDeparture) {
            SimpleTrack.create(stop.departureTrackScheduled, stop.departureTrackUpdated)
        } else {
            SimpleTrack.create(stop.arrivalTrackScheduled, stop.arrivalTrackUpdated)
        },
        isCancelled = if (isDeparture) stop.departureCancelled else stop.arrivalCancelled,
        remarks = filter { it._id == stop._id && it.isDeparture == isDeparture && it.code != null }
            .map { SimpleTrainTimetableRemark(it.code!!, it.description.orEmpty()) },
    )
}

@Singleton
class TrafficRepositoryImpl @Inject constructor(
    private val trafficService: TrafficApiService,
    private val remarksService: RemarksApiService,
    private val database: Database,
    eventManager: ApplicationEventHandler,
) : BaseSingleton(), TrafficRepository {

    /**
     * Set by onLowMemory and cleared only when the app reports it is active again. While it is
     * set, disposing a key's shared stream also removes that key's cached result and stored
     * stream.
     */
    private var lowMemory = false

    /**
     * Keys whose polling stream currently has a subscriber. The cache transformer adds and removes
     * them, and onLowMemory uses them to decide what to keep.
     */
    private val activeTimetables = ArraySet<TrainTimetableKey>().asSynchronized()
    /**
     * Latest result per train key. It is written for each result that passes the error filter and
     * is replayed first to every new subscriber.
     */
    private val timetables = ArrayMap<TrainTimetableKey, TrainTimetableResult>().asSynchronized()
    /**
     * Streams stored by useCache, so later calls for the same key join the running poll instead of
     * starting another one.
     */
    private val timetablesObservables = ArrayMap<TrainTimetableKey, Observable<TrainTimetableResult>>().asSynchronized()

    /**
     * The same three structures as for timetables, keyed by train number for remarks.
     */
    private val activeRemarks = ArraySet<Int>().asSynchronized()
    private val trainRemarks = ArrayMap<Int, TrainRemarksResult>().asSynchronized()
    private val trainRemarksObservables = ArrayMap<Int, Observable<TrainRemarksResult>>().asSynchronized()

    /**
     * Obtained once at construction and returned unchanged by isTrafficInfoUp.
     */
    private val trafficInfoUp: Observable<Boolean> = trafficService.isUp()
    /**
     * When observeTrainRemarks last took the uncached path, per train number. It is compared
     * against CACHE_REFRESH_MINUTES to choose between a new stream and a stored one.
     */
    private val lastRemarksFetch = mutableMapOf<Int, LocalDateTime>()

    init {
        // Only levels above TRIM_MEMORY_UI_HIDDEN, which in ComponentCallbacks2 are the background
        // levels, run onLowMemory. Neither subscription made here is ever disposed by this class.
        eventManager.observeTrimMemory()
            .filter { it > TRIM_MEMORY_UI_HIDDEN }
            .subscribe({ onLowMemory() }, TrafficRepositoryImplLeakedSubscriptionClosure3)

        // Only changes in the active state reach setIsInForeground. Becoming active clears the
        // low-memory flag; becoming inactive does nothing.
        eventManager.observeApplicationActive()
            .distinctUntilChanged()
            .subscribe(TrafficRepositoryImplLeakedSubscription2Closure(this), TrafficRepositoryImplLeakedSubscription2Closure2)
    }

    override fun isTrafficInfoUp(): Observable<Boolean> = trafficInfoUp

    /**
     * Runs only when subscribed, on the IO scheduler. In one transaction, deleteOld is given the
     * date 7 days before today, and then the stop and remark cleanup queries run.
     */
    override fun cleanOldData(): Completable {
        return Completable.fromCallable {
            database.transaction {
                database.storedTrainTimetableQueries.deleteOld(LocalDate.now().minusDays(7))
                database.storedTrainTimetableStopQueries.delete_orphaned()
                database.storedTrainTimetableRemarkQueries.delete_orphaned()
            }
        }.subscribeOn(Schedulers.io())
    }

    internal fun setIsInForeground(inForeground: Boolean) {
        if (inForeground) lowMemory = false
    }

    /**
     * Must run on the main thread. It keeps only entries whose keys have a live subscriber: cached
     * timetable results, stored timetable streams and stored remarks streams. Later disposals
     * clear their own entries for as long as lowMemory stays true.
     */
    private fun onLowMemory() {
        ensureMainThread()
        lowMemory = true
        timetables.keys.retainAll(activeTimetables)
        timetablesObservables.keys.retainAll(activeTimetables)
        trainRemarksObservables.keys.retainAll(activeRemarks)
    }

    /**
     * Writes are scheduled on the IO scheduler and their outcome is never reported to the caller.
     * Any exception, including one from timeOrFail on the first or last stop, rolls back the
     * SQLDelight transaction and is only logged.
     */
    private fun persist(timetable: TrainTimetable, updatedAt: Instant) {
        Schedulers.io().scheduleDirect {
            try {
                database.transaction {
                    database.storedTrainTimetableQueries.insertTrainTimetable(
                        trainNumber = timetable.trainNumber,
                        date = timetable.date,
                        departureTime = timetable.firstStop.departure.timeOrFail().scheduledTime().toInstant(),
                        arrivalTime = timetable.lastStop.arrival.timeOrFail().scheduledTime().toInstant(),
                        updatedAt = updatedAt,
                    )
                    // Row id of the timetable just inserted. It is read inside the same
                    // transaction so that the stop rows below can link to it.
                    val timetableRowId = database.storedTrainTimetableQueries.getInsertedId().executeAsOne()
                    // These cleanup queries run before this timetable's stops are written.
                    database.storedTrainTimetableStopQueries.delete_orphaned()
                    database.storedTrainTimetableRemarkQueries.delete_orphaned()

                    // sortIndex keeps the API order of the stops. An updated time equal to the
                    // scheduled one is stored as null, so a non-null updated value always differs
                    // from the schedule. Tracks follow the same rule, and blank tracks are stored
                    // as null.
                    timetable.stops.forEachIndexed { index, stop ->
                        database.storedTrainTimetableStopQueries.insertStop(
                            trainTimetableId = timetableRowId.toInt(),
                            sortIndex = index,
                            cannonicalSjApiId = stop.station.cannonicalSjApiId(),
                            stationLatitude = stop.station.location()?.latitude,
                            stationLongitude = stop.station.location()?.longitude,
                            arrivalTimeScheduled = stop.arrival.time()?.scheduledTime(),
                            arrivalTimeUpdated = stop.arrival.time()?.getActualTime()?.takeUnless { it == stop.arrival.time()?.scheduledTime() },
                            arrivalIsDelayed = stop.arrival.time()?.isMarkDelayed() ?: false,
                            arrivalTrackScheduled = stop.arrival.track()?.scheduledTrack()?.takeUnless(String::isBlank),
                            arrivalTrackUpdated = stop
                                .arrival
                                .track()
                                ?.newTrack()
                                ?.takeUnless { it.isBlank() || it == stop.arrival.track()?.scheduledTrack() },
                            arrivalCancelled = stop.arrival.isCancelled,
                            departureTimeScheduled = stop.departure.time()?.scheduledTime(),
                            departureTimeUpdated = stop
                                .departure
                                .time()
                                ?.getActualTime()
                                ?.takeUnless { it == stop.departure.time()?.scheduledTime() },
                            departureIsDelayed = stop.departure.time()?.isMarkDelayed() ?: false,
                            departureTrackScheduled = stop.departure.track()?.scheduledTrack()?.takeUnless(String::isBlank),
                            departureTrackUpdated = stop
                                .departure
                                .track()
                                ?.newTrack()
                                ?.takeUnless { it.isBlank() || it == stop.departure.track()?.scheduledTrack() },
                            departureCancelled = stop.departure.isCancelled,
                        )
                        // The stop's row id links its arrival and departure remarks; isDeparture
                        // tells them apart.
                        val stopRowId = database.storedTrainTimetableStopQueries.getInsertedId().executeAsOne()
                        for (remark in stop.arrival.remarks()) {
                            persist(remark, stopRowId, isDeparture = false)
                        }
                        for (remark in stop.departure.remarks()) {
                            persist(remark, stopRowId, isDeparture = true)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Train ${timetable.key} could not be stored")
            }
        }
    }

    /**
     * Called only from inside the timetable persist transaction, which supplies stopId from the
     * stop row just inserted.
     */
    private fun persist(remark: StationRemark, stopId: Long, isDeparture: Boolean) {
        database.storedTrainTimetableRemarkQueries.insertRemark(
            trainTimetableStopId = stopId.toInt(),
            isDeparture = isDeparture,
            code = remark.code(),
            description = remark.formattedDescription(),
        )
    }

    /**
     * True when departure is less than 336 hours (14 days) ahead and arrival was less than 24
     * hours ago. For example, a train that arrived 30 hours ago gets no fetch. now() is read
     * separately for each bound.
     */
    private fun isTrafficInfoAvailableForCurrentTime(departureTime: ZonedDateTime, arrivalTime: ZonedDateTime): Boolean {
        return departureTime.isBefore(ZonedDateTime.now().plusHours(TRAFFIC_INFO_AVAILABLE_BEFORE_DEPARTURE_HOURS)) &&
                arrivalTime.isAfter(ZonedDateTime.now().minusHours(TRAFFIC_INFO_AVAILABLE_AFTER_ARRIVAL_HOURS))
    }

    /**
     * Date-level version of the window: the departure date is at most 14 days after today, and the
     * arrival date is today or later, because isAfter(today minus 1) excludes yesterday.
     */
    private fun isTrafficInfoAvailableForCurrentDate(departureDate: LocalDate, arrivalDate: LocalDate): Boolean {
        val availableDate = LocalDate.now().plusDays(TRAFFIC_INFO_AVAILABLE_BEFORE_DEPARTURE_DAYS)
        return (departureDate.isBefore(availableDate) || departureDate.isEqual(availableDate)) &&
                arrivalDate.isAfter(LocalDate.now().minusDays(1))
    }

    override fun observeSegmentTrafficInfo(
        segment: SJAPIOrderSegment,
        itinerary: SJAPIOrderItinerary,
    ): Observable<SegmentTrafficInfo> {
        // A segment without a timetable key gets a single EMPTY value and then completes.
        val key = segment.timetableKey ?: return Observable.just(SegmentTrafficInfo.EMPTY)
        val departureDateTime = segment.departureDateTime.toJavaZonedDateTime()
        val arrivalDateTime = segment.arrivalDateTime.toJavaZonedDateTime()
        // The timetable stream only fetches and stores the train; what is emitted is read back
        // from the stored stops of the segment's two stations each time they change.
        val storedTrafficInfo = database.storedTrainTimetableStopQueries
            .selectStopsForSegment(
                key.trainNumber,
                departureDateTime.toInstant(),
                arrivalDateTime.toInstant(),
                segment.departureLocation.id,
                segment.arrivalLocation.id,
            )
            .asObservable()
            .mapToList()
            .map { stops ->
                SegmentTrafficInfo(
                    key = key,
                    departure = stops.asSegmentTrafficInfoStop(segment.departureLocation.id, isDeparture = true),
                    arrival = stops.asSegmentTrafficInfoStop(segment.arrivalLocation.id, isDeparture = false),
                )
            }
        // The timetable stream's items are discarded, but subscribing to it keeps the fetch,
        // persist and re-poll cycle running for as long as the result is observed. Outside the
        // time window that stream completes at once, so only stored data is emitted.
        return Observable.merge(
            observeTrainTimetable(key, departureDateTime, arrivalDateTime).ignoreElements().toObservable<SegmentTrafficInfo>(),
            storedTrafficInfo,
        )
    }

    override fun observeTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
        departureDateTime: ZonedDateTime,
        arrivalDateTime: ZonedDateTime,
    ): Observable<TrainTimetableResult> {
        // Outside the window an empty result is returned without touching the cache or the API.
        if (!isTrafficInfoAvailableForCurrentTime(departureDateTime, arrivalDateTime)) {
            return Observable.just(TrainTimetableResult())
        }

        // departureDateTime is passed on so that the polling interval follows the time left until
        // departure.
        return observeTrainTimetable(trainTimetableKey, departureDateTime)
    }

    /**
     * To determine if the departure was cancelled, ticket uses the departure time and station id to find the
     * correct departure/stop from the provided timetable.
     * Departure/stop will be cancelled if the station has the flag isCancelled, and no replacement trips have been found.
     */
    private fun arrivalCancelled(stop: Stop) = stop.arrival.isCancelled && !stop.arrival.hasReplacementRemarks()
    private fun departureCancelled(stop: Stop) = stop.departure.isCancelled && !stop.departure.hasReplacementRemarks()

    /**
     * Looks up whether the departure and arrival of [stationLookup] are cancelled.
     * If the fetched timetable doesn't contain the requested departure, the timetable of the previous day
     * is fetched and used instead.
     */
    override fun observeActualTimetablesForCancelledAlerts(
        stationLookups: TimetableStationsLookups,
    ): Observable<List<TimetableStationLookupResult>> {
        // combineLatest over no sources would complete without emitting, so an empty lookup list
        // gets one empty list instead. Otherwise nothing is emitted until every lookup has
        // produced a result, and the list keeps the order of the stations.
        if (stationLookups.stations.isEmpty()) return Observable.just(emptyList())
        return Observable.combineLatest(
            stationLookups.stations.map { observeActualTrainTimetableForCancelledAlerts(it) },
        ) { results -> results.map { it as TimetableStationLookupResult } }
    }

    override fun observeActualTrainTimetableForCancelledAlerts(
        stationLookup: TimetableStationLookup,
    ): Observable<TimetableStationLookupResult> {
        // Each lookup uses the one-shot fetch, not the cached polling stream.
        return fetchTrainTimetable(
            stationLookup.trainTimetableKey, stationLookup.departureDateTime, stationLookup.arrivalDateTime,
        ).flatMap {
            val timetable = it.timetable
            if (timetable != null) {
                // A stop counts as the departure only when both the station id and its
                // departure-or-arrival time equal those of the looked-up departure.
                val departureFound = timetable.stops.any { stop ->
                    stop.station.cannonicalSjApiId() == stationLookup.departureStationId &&
                            stop.getDepartureOrArrivalTime() == stationLookup.departureDateTime
                }
                if (!departureFound) {
                    Timber.d("Timetable for ${stationLookup.trainTimetableKey} doesn't contain departure for station ${stationLookup.departureStationId} at ${stationLookup.departureDateTime}")
                    // For a key on day D with no matching departure, the same train is fetched for
                    // day D minus 1. That key then replaces the original in the result, even if
                    // the earlier day lacks the departure as well.
                    val processingDate = stationLookup.trainTimetableKey.date.minusDays(1)
                    val alternativeTrainTimetableKey = stationLookup.trainTimetableKey.copy(date = processingDate)

                    return@flatMap fetchTrainTimetable(
                        alternativeTrainTimetableKey, stationLookup.departureDateTime, stationLookup.arrivalDateTime,
                    ).map { alternativeTimetable ->
                        return@map Pair(alternativeTrainTimetableKey, alternativeTimetable)
                    }
                }
            }
            // Reached when the departure was found or the result holds no timetable; the original
            // key and result pass on unchanged.
            return@flatMap Observable.just(Pair(stationLookup.trainTimetableKey, it))
        }.map {
            val key = it.first
            val timetableResult = it.second
            val timetable = timetableResult.timetable

            // The checks run in order: EMPTY, no timetable, matching date, anything else. Only the
            // matching-date branch can report a cancellation; every other case reports both sides
            // as not cancelled.
            when {
                timetableResult == TrainTimetableResult.EMPTY -> {
                    Timber.d("Timetable for $key is empty")
                    TimetableStationLookupResult(
                        lookup = stationLookup.copy(trainTimetableKey = key),
                        departureCancelled = false,
                        arrivalCancelled = false,
                    )
                }
                timetable == null -> TimetableStationLookupResult(
                    lookup = stationLookup.copy(trainTimetableKey = key),
                    departureCancelled = false,
                    arrivalCancelled = false,
                )
                // Departure and arrival are matched independently, and a side with no matching
                // stop is reported as not cancelled.
                timetable.date == key.date -> {
                    val departure = timetable.stops.find { stop ->
                        stop.station.cannonicalSjApiId() == stationLookup.departureStationId &&
                                stop.getDepartureOrArrivalTime() == stationLookup.departureDateTime
                    }
                    val arrival = timetable.stops.find { stop ->
                        stop.station.cannonicalSjApiId() == stationLookup.arrivalStationId &&
                                stop.getDepartureOrArrivalTime() == stationLookup.arrivalDateTime
                    }
                    TimetableStationLookupResult(
                        lookup = stationLookup.copy(trainTimetableKey = key),
                        departureCancelled = departure?.let { departureCancelled(it) } ?: false,
                        arrivalCancelled = arrival?.let { arrivalCancelled(it) } ?: false,
                    )
                }
                else -> {
                    Timber.d("Timetable date for $key doesn't match key date ${key.date}")
                    return@map TimetableStationLookupResult(
                        lookup = stationLookup.copy(trainTimetableKey = key),
                        departureCancelled = false,
                        arrivalCancelled = false,
                    )
                }
            }
        }.doOnError(TrafficRepositoryImplObserveActualTrainTimetableForCancelledAlertsClosure3)
            .onErrorReturn {
                // Any error ends in a result for the original lookup with nothing cancelled. This
                // way one failing lookup does not end the combineLatest in
                // observeActualTimetablesForCancelledAlerts.
                TimetableStationLookupResult(
                    lookup = stationLookup,
                    departureCancelled = false,
                    arrivalCancelled = false,
                )
            }
    }

    override fun fetchTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
        departureDateTime: ZonedDateTime,
        arrivalDateTime: ZonedDateTime,
    ): Observable<TrainTimetableResult> {
        // Unlike the two-argument observeTrainTimetable, this fetch is not cached, shared,
        // persisted or repeated, and a failure becomes a result that carries the error.
        return if (isTrafficInfoAvailableForCurrentTime(departureDateTime, arrivalDateTime)) {
            trafficService.getTrainTimetableByAnnouncedTrainNumber(
                trainTimetableKey.trainNumber,
                trainTimetableKey.date,
            )
                .map { t -> TrainTimetableResult(t) }
                .doOnError(TrafficRepositoryImplFetchTrainTimetableClosure2)
                .onErrorReturn { e -> TrainTimetableResult(error = e) }
        } else {
            Observable.just(TrainTimetableResult())
        }
    }

    private fun Stop?.asTicketStop(
        isDeparture: Boolean,
        station: Station,
        transportReplacement: TransportReplacement,
    ): TrafficInfoAdjustedStop? {
        return (if (isDeparture) this?.departure else this?.arrival)?.let { stopInfo ->
            stopInfo.time()?.let {
                TrafficInfoAdjustedStop(
                    time = TrafficInfoAdjustedTime(
                        scheduledTime = it.scheduledTime(),
                        updatedTime = it.newTime(),
                        isTimeMissing = stopInfo.hasTimeMissingRemark(),
                        isDelayed = it.isMarkDelayed(),
                    ),
                    track = TrafficInfoAdjustedTrack(
                        scheduled = stopInfo.track()?.scheduledTrack(),
                        updated = stopInfo.track()?.newTrack(),
                    ),
                    station = station,
                    isCancelled = stopInfo.isCancelled && transportReplacement !is TransportReplacement.Bus,
                )
            }
        }
    }

    override fun observeTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
        departureDateTime: ZonedDateTime?,
    ): Observable<TrainTimetableResult> {
        // The first caller for a key builds and stores the stream, and later callers get the same
        // instance. All of them share one poll and one cached result until onLowMemory or a
        // low-memory disposal removes it.
        return useCache(timetablesObservables, trainTimetableKey) {
            // persist runs only for successful responses, because a failed call skips doOnNext and
            // becomes an error result at onErrorReturn. It runs again on every re-poll, storing a
            // fresh copy each time.
            trafficService.getTrainTimetableByAnnouncedTrainNumber(
                trainTimetableKey.trainNumber,
                trainTimetableKey.date,
            ).map { TrainTimetableResult(it) }
                .doOnNext { persist(it.timetable!!, it.timestamp!!) }
                .onErrorReturn { TrainTimetableResult(error = it) }
                .compose(
                    cache(
                        key = trainTimetableKey,
                        active = activeTimetables,
                        cacheMap = timetables,
                        observables = timetablesObservables,
                        empty = TrainTimetableResult.EMPTY,
                        departureDateTime = departureDateTime,
                        priority = TrafficRepositoryImplObserveTrainTimetableClosure1x4(this),
                    ),
                )
        }
    }

    /**
     * Passed straight through from the API, with no caching or polling.
     */
    override fun observeStationTimetable(
        locationCode: String,
        filterLocationCode: String?,
        date: LocalDate,
    ): Observable<StationTimetable> = trafficService.getStationTimetable(locationCode, filterLocationCode, date)

    /**
     * Filters and timestamps the station timetable and polls it again every minute. An empty
     * timetable with no filter location is turned into a TimetableIsEmptyError.
     */
    override fun observeFetchedTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable> {
        return observeStationTimetable(key.locationCode(), key.filterLocationCode(), key.date())
            .compose(processTimetable(key))
            .compose(convertToError(key))
    }

    private fun processTimetable(key: StationTimetableKey?): ObservableTransformer<StationTimetable, FetchedStationTimetable> {
        // The day is fixed when the transformer is built; without a key it is today in the SJ time
        // zone.
        val date = key?.date() ?: LocalDate.now(DateUtils.getSJZoneId())

        // repeatWhen(REPEAT) resubscribes one minute after each completion, so the API is asked
        // again and a new timestamped value is emitted.
        return ObservableTransformer { stationTimetable ->
            stationTimetable.map { it.removeTrainsNotDepartingOn(date) }
                .map { FetchedStationTimetable(it, Instant.now()) }
                .repeatWhen(REPEAT)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun convertToError(key: StationTimetableKey?): ObservableTransformer<FetchedStationTimetable, FetchedStationTimetable> {
        return convertToError<FetchedStationTimetable>(key) {
            if (it.stationTimetable.isEmpty) {
                throw TimetableIsEmptyError(it.stationTimetable)
            }
        }
    }

    private fun <T> convertToError(
        key: StationTimetableKey?,
        consumer: (T) -> Unit,
    ): ObservableTransformer<T, T> {
        // With a filter location every item passes through unchanged. Without one, consumer runs
        // on each item, and any exception it throws ends the stream with that error.
        return if (key?.filterLocationCode() != null) {
            ObservableTransformer { it }
        } else {
            ObservableTransformer { it.doOnNext(consumer) }
        }
    }

    /**
     * Remarks always poll at the LOWEST interval of 1800 seconds; the departure time is not used.
     */
    internal fun getRemarksPriority(departureDateTime: ZonedDateTime?) = SubscriptionPriority.LOWEST
    internal fun getTimetablePriority(departureDateTime: ZonedDateTime?): SubscriptionPriority {
        // With no departure time the highest priority is used.
        if (departureDateTime == null) return SubscriptionPriority.HIGHEST
        val now = ZonedDateTime.now()
        // Minutes from now until departure, checked against the ranges in order. For example, 45
        // minutes falls in 31..60 and gives NORMAL. 5 minutes lies in both the HIGHEST and HIGH
        // ranges and gets HIGHEST because that branch comes first. Anything above 1440 or below -5
        // gives LOWEST.
        val minutes = now.until(departureDateTime).toMinutes()

        return when {
            minutes in DEPARTURE_TIME_RANGE_HIGHEST -> SubscriptionPriority.HIGHEST
            minutes in DEPARTURE_TIME_RANGE_HIGH -> SubscriptionPriority.HIGH
            minutes in DEPARTURE_TIME_RANGE_NORMAL -> SubscriptionPriority.NORMAL
            minutes in DEPARTURE_TIME_RANGE_LOW -> SubscriptionPriority.LOW
            else -> SubscriptionPriority.LOWEST
        }
    }

    /**
     * Seconds to wait before the next poll: 60 for HIGHEST, 120 for HIGH, 300 for NORMAL, 600 for
     * LOW and 1800 otherwise.
     */
    private fun getRepeatDelaySeconds(priority: SubscriptionPriority): Long {
        return when (priority) {
            SubscriptionPriority.HIGHEST -> TRAFFIC_INFO_INTERVAL_HIGHEST
            SubscriptionPriority.HIGH -> TRAFFIC_INFO_INTERVAL_HIGH
            SubscriptionPriority.NORMAL -> TRAFFIC_INFO_INTERVAL_NORMAL
            SubscriptionPriority.LOW -> TRAFFIC_INFO_INTERVAL_LOW
            else -> TRAFFIC_INFO_INTERVAL_LOWEST
        }
    }

    override fun observeTrainRemarks(
        trainNumber: Int,
        departureDate: LocalDate,
        shouldOverrideCache: Boolean,
    ): Observable<TrainRemarksResult> {
        // The shared observable is only reused once the last fetch is at least CACHE_REFRESH_MINUTES old
        val shouldUseCache = (!shouldOverrideCache) &&
                (lastRemarksFetch[trainNumber]?.plusMinutes(CACHE_REFRESH_MINUTES)?.let { it <= LocalDateTime.now() } ?: false)

        // Noon of the departure day in the device's time zone. It only feeds the priority
        // function, which ignores it for remarks.
        val departureDateTime = departureDate.atStartOfDay(ZoneId.systemDefault()).plusHours(12)

        // Built on every call, although the cached branch uses it only when no stream is stored
        // yet for the train number.
        val remarksObservable = remarksService.getRemarksForTrain(trainNumber)
            .map { TrainRemarksResult(it) }
            .doOnError(TrafficRepositoryImplObserveTrainRemarksRemarksObservableClosure2)
            .onErrorReturn { TrainRemarksResult(error = it) }
            .toObservable()
            .compose(
                cache(
                    key = trainNumber,
                    active = activeRemarks,
                    cacheMap = trainRemarks,
                    observables = trainRemarksObservables,
                    empty = TrainRemarksResult.EMPTY,
                    departureDateTime = departureDateTime,
                    priority = TrafficRepositoryImplObserveTrainRemarksRemarksObservableClosure4(this),
                ),
            ).doOnDispose { }

        // The first call has no recorded fetch, so it takes the new stream and records the current
        // time. A call within 30 minutes of that record also takes a new stream and records again.
        // A call 30 or more minutes after the last record reuses the stored stream, or stores this
        // one if none exists. Streams from the uncached path are never stored, but they still read
        // and write the shared trainRemarks entry.
        return if (shouldUseCache) {
            useCache(trainRemarksObservables, trainNumber) { remarksObservable }
        } else {
            lastRemarksFetch[trainNumber] = LocalDateTime.now()
            remarksObservable
        }
    }

    /**
     * Pipeline shared by timetables and remarks. It turns error results into retries, polls again
     * after each completion, keeps the active set and the cached result up to date, and shares one
     * upstream among all subscribers.
     */
    private fun <K, V : TrafficResult> cache(
        key: K,
        active: MutableSet<K>,
        cacheMap: MutableMap<K, V>,
        observables: MutableMap<K, Observable<V>>,
        empty: V,
        departureDateTime: ZonedDateTime?,
        priority: (ZonedDateTime?) -> SubscriptionPriority,
    ): ObservableTransformer<V, V> {
        // An error result is kept only if the cached entry is already an error. So a failure never
        // overwrites a good result, and with nothing cached subscribers keep seeing the empty
        // value. share sits before startWith, so every subscriber, early or late, first gets the
        // current cached value, or empty if there is none.
        return ObservableTransformer { observable ->
            observable.flatMap { result ->
                if (result.error != null) {
                    // The error result is emitted first and then followed by the error signal, so
                    // the item still reaches the filter while retry resubscribes upstream. retry
                    // waits using ExponentialBackoff starting at 3 seconds with maxDelay 60, and
                    // skips errors whose message is "Empty".
                    Observable.just(result)
                        .concatWith(Observable.error<V> { result.error })
                } else {
                    Observable.just(result)
                }
            }.retry(
                backoff = ExponentialBackoff(3, TimeUnit.SECONDS, maxDelay = 60),
                retryIf = { it.message != "Empty" },
            )
                .repeatWhen { completed ->
                    completed.switchMap {
                        // The delay is recomputed after every completion, so a timetable polls
                        // more often as departure nears: every 300 s at 45 minutes out, every 120
                        // s within 30 minutes and every 60 s within 5.
                        Observable.timer(
                            getRepeatDelaySeconds(priority(departureDateTime)),
                            TimeUnit.SECONDS,
                        )
                    }
                }
                .doOnSubscribe { active.add(key) }
                .doOnDispose {
                    // Runs when the shared upstream is disposed. Only in low-memory mode is the
                    // cached entry dropped as well; otherwise the last result stays for the next
                    // subscriber.
                    active.remove(key)
                    if (lowMemory) {
                        cacheMap.remove(key)
                        observables.remove(key)
                    }
                }
                .filter { result -> !result.isError || cacheMap[key]?.isError == true }
                .doOnNext { cacheMap[key] = it }
                .share()
                .startWith(Observable.fromCallable { cacheMap[key] ?: empty })
                .ensureObserveOnMain()
                .delayDispose(CACHE_REFRESH_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        }
    }

    override fun observeTrainRemarks(trainNumber: Int, fromDate: LocalDate, toDate: LocalDate): Observable<TrainRemarksResult> {
        // A reversed range throws when the method is called, not through the stream.
        if (fromDate.isAfter(toDate)) throw IllegalStateException("From must not be after to")

        // Outside the date window EMPTY is emitted and the remarks stream is never touched.
        if (!isTrafficInfoAvailableForCurrentDate(fromDate, toDate)) {
            return Observable.just(TrainRemarksResult.EMPTY)
        }

        // The underlying stream is keyed by train number only, so each call filters the shared
        // result down to the remarks active between fromDate and toDate.
        return observeTrainRemarks(trainNumber, fromDate, false).map { remarksResult ->
            remarksResult.copy(
                remarks = remarksResult.remarks
                    .filter { it.isActiveOn(fromDate, toDate) }
                    .let { ImmutableList.copyOf(it) },
            )
        }
    }

    /**
     * Lookup and insert happen under the map's monitor, so concurrent useCache calls for one key
     * store a single value and all return it. prepare runs only when the key is absent.
     */
    private inline fun <K, V> useCache(map: MutableMap<K, V>, key: K, prepare: () -> V): V {
        synchronized(map) {
            return map[key] ?: prepare().also { map[key] = it }
        }
    }

    companion object {
        // TrainRemarks cache time
        private const val CACHE_REFRESH_MINUTES: Long = 30

        /**
         * Passed to delayDispose on the main thread at the end of every cache pipeline.
         */
        private const val CACHE_REFRESH_SECONDS = 10L

        /**
         * Minutes from now until departure. The HIGHEST and HIGH ranges overlap at 5, which
         * getTimetablePriority gives to HIGHEST because it checks that range first. LOW reaches
         * 1440 minutes, one day.
         */
        private val DEPARTURE_TIME_RANGE_HIGHEST = IntRange(-5, 5)
        private val DEPARTURE_TIME_RANGE_HIGH = IntRange(5, 30)
        private val DEPARTURE_TIME_RANGE_NORMAL = IntRange(31, 60)
        private val DEPARTURE_TIME_RANGE_LOW = IntRange(61, 24 * 60)

        /**
         * 14 days expressed in hours, 336, for the time-based window. The date-based window uses
         * the 14-day constant below.
         */
        private const val TRAFFIC_INFO_AVAILABLE_BEFORE_DEPARTURE_HOURS = 14 * 24L
        private const val TRAFFIC_INFO_AVAILABLE_BEFORE_DEPARTURE_DAYS = 14L
        private const val TRAFFIC_INFO_AVAILABLE_AFTER_ARRIVAL_HOURS = 24L

        /**
         * Repeat delays in seconds, as multiples of the 60-second base.
         */
        private const val TRAFFIC_INFO_INTERVAL_HIGHEST = 60L
        private const val TRAFFIC_INFO_INTERVAL_HIGH = 2 * TRAFFIC_INFO_INTERVAL_HIGHEST
        private const val TRAFFIC_INFO_INTERVAL_NORMAL = 5 * TRAFFIC_INFO_INTERVAL_HIGHEST
        private const val TRAFFIC_INFO_INTERVAL_LOW = 10 * TRAFFIC_INFO_INTERVAL_HIGHEST
        private const val TRAFFIC_INFO_INTERVAL_LOWEST = 30 * TRAFFIC_INFO_INTERVAL_HIGHEST

        /**
         * Resubscribes one minute after each completion. It is created on first use and then
         * reused by every station timetable stream.
         */
        private val REPEAT: Function<Observable<Any>, Observable<*>> by lazy {
            Function<Observable<Any>, Observable<*>> { observable ->
                observable.switchMap { Observable.timer(1, TimeUnit.MINUTES) }
            }
        }

        /**
         * Declared lowest first. getRepeatDelaySeconds maps each level to a delay, with LOWEST
         * handled by the fallback branch.
         */
        enum class SubscriptionPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST }
    }
}

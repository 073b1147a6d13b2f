package se.sj.android.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDate
import java.time.ZonedDateTime
import se.sj.android.api.objects.SJAPIOrderItinerary
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.StationTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.traffic.FetchedStationTimetable
import se.sj.android.traffic.StationTimetableKey
import se.sj.android.traffic.models.SegmentTrafficInfo
import se.sj.android.traffic.models.TimetableStationLookup
import se.sj.android.traffic.models.TimetableStationLookupResult
import se.sj.android.traffic.models.TimetableStationsLookups
import se.sj.android.traffic.models.TrainRemarksResult
import se.sj.android.traffic.models.TrainTimetableResult

/**
 * A repository of traffic data - station and train timetables.
 */
interface TrafficRepository {

    /**
     * Clean old data.
     */
    fun cleanOldData(): Completable

    /**
     * filterLocationCode narrows the timetable for locationCode on the given date; the Observable
     * can emit again when the data changes.
     */
    fun observeStationTimetable(
        locationCode: String,
        filterLocationCode: String?,
        date: LocalDate
    ): Observable<StationTimetable>

    /**
     * Fetch a train timetable.
     */
    fun fetchTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
        departureDateTime: ZonedDateTime,
        arrivalDateTime: ZonedDateTime
    ): Observable<TrainTimetableResult>

    /**
     * Observe a train timetable.
     */
    fun observeTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
        departureDateTime: ZonedDateTime,
        arrivalDateTime: ZonedDateTime
    ): Observable<TrainTimetableResult>

    /**
     * Observe a train timetable from its departure time only.
     */
    fun observeTrainTimetable(
        trainTimetableKey: TrainTimetableKey,
        departureDateTime: ZonedDateTime?
    ): Observable<TrainTimetableResult>

    /**
     * This emits the timetable stored under key, together with its fetch state.
     */
    fun observeFetchedTimetable(key: StationTimetableKey): Observable<FetchedStationTimetable>

    /**
     * This emits true while traffic information is available, and emits again when that changes.
     */
    fun isTrafficInfoUp(): Observable<Boolean>

    /**
     * Emits whether the looked-up departure and arrival are cancelled.
     */
    fun observeActualTrainTimetableForCancelledAlerts(
        stationLookup: TimetableStationLookup
    ): Observable<TimetableStationLookupResult>

    /**
     * The cancelled-alert lookups of all [stationLookups], in their order.
     */
    fun observeActualTimetablesForCancelledAlerts(
        stationLookups: TimetableStationsLookups
    ): Observable<List<TimetableStationLookupResult>>

    /**
     * This covers every date from fromDate to toDate for trainNumber.
     */
    fun observeTrainRemarks(
        trainNumber: Int,
        fromDate: LocalDate,
        toDate: LocalDate,
    ): Observable<TrainRemarksResult>

    /**
     * Setting shouldOverrideCache to true bypasses any cached remarks for that departure date.
     */
    fun observeTrainRemarks(
        trainNumber: Int,
        departureDate: LocalDate,
        shouldOverrideCache: Boolean = false,
    ): Observable<TrainRemarksResult>

    /**
     * Traffic information for the departure and arrival stops of an order segment, emitted again
     * whenever the stored timetable of its train changes.
     */
    fun observeSegmentTrafficInfo(
        segment: SJAPIOrderSegment,
        itinerary: SJAPIOrderItinerary,
    ): Observable<SegmentTrafficInfo>
}

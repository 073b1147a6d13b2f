/*
 * Implements the traffic queries by passing almost every call straight to SJMGApiService. Two
 * calls differ: disruptions come from a single Single that is obtained once when the singleton is
 * built, and availability is driven by a mock status preference. When that preference says there
 * is no mock, availability comes from the real service; otherwise a fixed value is reported.
 */
package se.sj.android.api.services

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.SJMGStation
import se.sj.android.api.objects.StationTimetable
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.preferences.MockTrafficInfoStatus
import se.sj.android.preferences.Preferences
import java.io.File
import java.time.LocalDate
import java.time.temporal.TemporalAccessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrafficApiServiceImpl @Inject constructor(
    private val sjmgApiService: SJMGApiService,
    private val preferences: Preferences
) : TrafficApiService {
    /**
     * Obtained once at construction, so every getDisruptions call hands out this same Single
     * object.
     */
    private val disruptions = sjmgApiService.getDisruptions()

    override fun getTrainTimetableByAnnouncedTrainNumber(
        announcedTrainNumber: String,
        date: LocalDate
    ): Observable<TrainTimetable> = sjmgApiService.getTrainTimetableByAnnouncedTrainNumber(announcedTrainNumber, date)

    override fun getTrainTimetableByOperationalTrainNumber(
        operationalTrainNumber: String,
        dateTime: TemporalAccessor
    ): Maybe<TrainTimetable> = sjmgApiService.getTrainTimetableByOperationalTrainNumber(operationalTrainNumber, dateTime)

    override fun getStationTimetable(locationCode: String, filterByLocationCode: String?, date: LocalDate): Observable<StationTimetable> =
        sjmgApiService.getStationTimetable(locationCode, filterByLocationCode, date)

    override fun getStations(cacheFile: File?): Single<ImmutableList<SJMGStation>> = sjmgApiService.getStations(cacheFile)

    override fun getClosestTimetable(latitude: Double, longitude: Double, orderBy: String, sortOrder: String): Single<StationTimetable> = sjmgApiService.getClosestTimetable(latitude, longitude, orderBy, sortOrder)

    override fun getDisruptions(): Single<ImmutableList<SJMGDisruption>> = disruptions

    /**
     * Follows the mock preference stream, so a change of the setting produces a new inner stream.
     * With flatMap, an earlier inner stream is not cancelled and its values keep being merged in.
     */
    override fun isUp(): Observable<Boolean> =
        preferences.observeMockTrafficInfoStatus()
            .flatMap { trafficInfoStatus ->
                when (trafficInfoStatus) {
                    // No mock set: ask the real service.
                    MockTrafficInfoStatus.NoMock -> sjmgApiService.isUp()
                    // Mock forces the service to look available.
                    MockTrafficInfoStatus.Up -> Observable.just(true)
                    // Mock forces the service to look unavailable.
                    MockTrafficInfoStatus.Down -> Observable.just(false)
                }
            }
}

/*
 * Declares reactive queries for train and station timetables, the station list, the nearest
 * timetable to a position, service availability and disruptions. The ordering arguments of the
 * nearest-timetable query are limited to the string constants held in the companion object.
 */
package se.sj.android.api.services

import androidx.annotation.StringDef
import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.SJMGStation
import se.sj.android.api.objects.StationTimetable
import se.sj.android.api.objects.TrainTimetable
import java.io.File
import java.time.LocalDate
import java.time.temporal.TemporalAccessor

interface TrafficApiService {
    fun getTrainTimetableByAnnouncedTrainNumber(announcedTrainNumber: String, date: LocalDate): Observable<TrainTimetable>
    fun getTrainTimetableByOperationalTrainNumber(operationalTrainNumber: String, dateTime: TemporalAccessor): Maybe<TrainTimetable>
    fun getStationTimetable(locationCode: String, filterByLocationCode: String?, date: LocalDate): Observable<StationTimetable>
    fun getStations(cacheFile: File?): Single<ImmutableList<SJMGStation>>
    /**
     * The StringDef annotations let lint accept only ORDER_BY_DISTANCE and SORT_ORDER_DESC here,
     * so adding a new order means adding both a constant and an entry in the matching annotation.
     */
    fun getClosestTimetable(latitude: Double, longitude: Double, @OrderBy orderBy: String, @SortOrder sortOrder: String): Single<StationTimetable>
    fun isUp(): Observable<Boolean>
    fun getDisruptions(): Single<ImmutableList<SJMGDisruption>>

    /**
     * Kept at runtime retention, unlike the usual source-only StringDef.
     */
    @StringDef(ORDER_BY_DISTANCE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class OrderBy

    @StringDef(SORT_ORDER_DESC)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SortOrder

    /**
     * These are the only values the two annotations allow.
     */
    companion object {
        const val ORDER_BY_DISTANCE = "distance"
        const val SORT_ORDER_DESC = "desc"
    }
}

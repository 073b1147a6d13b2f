/*
 * Adapts CommuteDepartures.create to RxJava's four-argument zip combiner, so two station
 * timetables, an SJ timetable and an optional departure filter from separate sources become one
 * result. The date, departure and arrival stations are fixed when the combiner is built.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.functions.Function4
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.Station
import se.sj.android.api.objects.StationTimetable
import se.sj.android.ctm.commute.data.CommuteDepartures

class CTMRepositoryImplFetchDataInlinedZipClosure<T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any>(
        private val dateTime: LocalDateTime,
        private val departure: Station,
        private val arrival: Station
) : Function4<T1, T2, T3, T4, R> {

    /**
     * Each generic argument is cast to its concrete type, and a wrong type throws
     * ClassCastException. The filter's value, which may be null, is passed through to create. The
     * result is cast to R.
     */
    override fun apply(
            departureTimetable: T1,
            arrivalTimetable: T2,
            sjTimetable: T3,
            filter: T4
    ): R =
        CommuteDepartures.create(
                dateTime,
                departure,
                arrival,
                departureTimetable as StationTimetable,
                arrivalTimetable as StationTimetable,
                sjTimetable as SJAPITimetable,
                (filter as Optional<CommuteDepartures.DepartureFilter>).value
        ) as R

}

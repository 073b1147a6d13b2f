/*
 * Holds one station's train list for a type and date, with a timestamp and accuracy;
 * isDifferentView compares only station, type and date.
 */
package se.sj.android.traffic

import java.time.Instant
import java.time.LocalDate
import se.sj.android.api.objects.BasicLocation

data class TrafficTimetable(
    val station: BasicLocation?,
    val type: TrainType,
    val date: LocalDate,
    val trains: List<TrafficTrain>?,
    val timestamp: Instant?,
    val trafficAccuracy: TrafficAccuracy,
) {
    fun isDifferentView(timetable: TrafficTimetable): Boolean = station != timetable.station ||
        type != timetable.type ||
        date != timetable.date
}

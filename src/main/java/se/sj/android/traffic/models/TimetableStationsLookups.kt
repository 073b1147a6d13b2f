package se.sj.android.traffic.models

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.purchase2.ui.TimetableSegment
import se.sj.android.util.DateUtils

/**
 * All the lookups we can do from Timetable
 */
data class TimetableStationsLookups(val stations: List<TimetableStationLookup>) {

    companion object {
        fun ImmutableList<TimetableSegment>.toTimetableStationLookup() = TimetableStationsLookups(map {
            // The key's date is the departure time's local date, while the lookup's times are
            // zoned in the SJ zone, so one segment maps to one lookup entry in the same order.
            TimetableStationLookup(TrainTimetableKey(it.transportId, it.departureTime.asJavaTime().toLocalDate()),
                                   it.departureStation.name, it.departureStation.id,
                                   it.departureTime.asJavaTime().atZone(DateUtils.getSJZoneId()),
                                   it.arrivalStation.name, it.arrivalStation.id,
                                   it.arrivalTime.asJavaTime().atZone(DateUtils.getSJZoneId()))
        })
    }

}

/**
 * The same wall-clock time as a java.time value, built from fields (the timetable api objects
 * carry threetenbp times).
 */
private fun org.threeten.bp.LocalDateTime.asJavaTime(): java.time.LocalDateTime =
    java.time.LocalDateTime.of(year, monthValue, dayOfMonth, hour, minute, second, nano)

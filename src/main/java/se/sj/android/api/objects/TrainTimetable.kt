/*
 * Holds one train's run on a date with its ordered stops. From those stops it derives a display
 * name, map points, the first and last stop, a lookup key and whether it is a night train. Stop
 * lookups match a station's canonical API id. getActualTime then takes the departure or arrival
 * side of the matched stop and converts its time to a Joda DateTime.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.ZonedDateTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.util.DateUtils

data class TrainTimetable(
    val trainNumber: String,
    val date: LocalDate,
    val otn: String?,
    val trainPosition: LatLng?,
    val productDescription: String?,
    val producerDescription: String?,
    val stops: ImmutableList<Stop>,
    @Json(name = "sjti_updatedAt") val firebaseUpdatedTimestamp: String?,
) {
    /**
     * Computed on first access and cached, which holds because both descriptions are read-only.
     */
    val trainDescription: String? by lazy {
        formatTrainDescription(producerDescription, productDescription)
    }
    val stopLocations: List<LatLng>
        get() = stops
            .mapNotNull { it.station.location() }
    /**
     * Throws when stops is empty; the same holds for lastStop and isNightTrain.
     */
    val firstStop: Stop
        get() = stops[0]
    val lastStop: Stop
        get() = stops[stops.size - 1]
    val key: TrainTimetableKey
        get() = TrainTimetableKey(trainNumber, date)
    val isNightTrain: Boolean
        get() {
            val departureTime: ZonedDateTime = stops[0].departure.timeOrFail().getActualTime()
            val arrivalTime: ZonedDateTime = stops[stops.size - 1].arrival.timeOrFail().getActualTime()
            // Compares only the day of month, e.g. leaving 22:10 on the 14th and arriving 06:30 on
            // the 15th gives true.
            return departureTime.dayOfMonth != arrivalTime.dayOfMonth
        }

    /**
     * When the train actually leaves the segment's departure station (departure true) or reaches
     * its arrival station: the new time if there is one, else the scheduled. Null when the train
     * makes no stop there or has no time for it.
     */
    fun getStop(cannonicalSjApiId: String): Stop? = stops.firstOrNull { it.station.cannonicalSjApiId() == cannonicalSjApiId }

    fun getActualTime(segment: AbsSegment, departure: Boolean): DateTime? {
        val location = if (departure) segment.departureLocation else segment.arrivalLocation
        val stop = stops.firstOrNull { it.station.cannonicalSjApiId() == location?.id } ?: return null
        val time = (if (departure) stop.departure else stop.arrival).time() ?: return null
        // Keeps the same instant, expressed in the SJ time zone.
        return DateTime(time.getActualTime().toInstant().toEpochMilli(), DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()))
    }
}

/*
 * Holds a train's position, speed and number, plus display text for speed and refresh time.
 */
package se.sj.android.traffic.models

import com.google.android.gms.maps.model.LatLng
import java.time.LocalTime
import java.time.format.DateTimeFormatter

data class TrainLocation(
    val coordinate: LatLng?,
    val speed: Int?,
    val trainNumber: String?,
    val refreshTime: LocalTime = LocalTime.now()
) {
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Null when speed is null; a speed of 80 gives "80 km/h".
     */
    val speedFormatted: String? get() = speed?.let { "$speed km/h" }
    /**
     * Uses the 24-hour clock, so 2:05 pm shows as 14:05.
     */
    val refreshTimeFormatted: String get() = timeFormat.format(refreshTime)
}

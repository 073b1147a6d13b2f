/*
 * Bundles origin, destination, station timetable key, destination location code and stations into
 * one key compared by value.
 */
package se.sj.android.traffic

import se.sj.android.api.Stations
import se.sj.android.api.objects.BasicLocation

data class TrafficTimetableKey(
    val fromStation: BasicLocation,
    val toStation: BasicLocation,
    val stationTimetableKey: StationTimetableKey,
    val toStationLocationCode: String,
    val stations: Stations,
)

/*
 * Pairs a station timetable with the instant it was fetched.
 */
package se.sj.android.traffic

import java.time.Instant

import se.sj.android.api.objects.StationTimetable

data class FetchedStationTimetable(
    val stationTimetable: StationTimetable,
    val timestamp: Instant,
)

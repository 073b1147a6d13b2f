/*
 * Groups a train's timetable result with optional stations, routes before and after departure, and
 * location.
 */
package se.sj.android.traffic.models

import se.sj.android.api.Stations

data class TrainDetailsResult(
        val timetable: TrainTimetableResult,
        val stations: Stations?,
        val routeAfterDeparture: TrainRoute?,
        val routeBeforeDeparture: TrainRoute?,
        val trainLocation: TrainLocation?,
)

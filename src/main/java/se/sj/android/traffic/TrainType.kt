/*
 * Chooses whether a timetable lists departures or arrivals.
 */
package se.sj.android.traffic

enum class TrainType {
    DEPARTURES, ARRIVALS
}

/*
 * Carries a timetable header's origin, destination and passenger count.
 */
package se.sj.android.purchase.timetable.ui

import se.sj.android.fagus.model.shared.Station

data class TimetableHeaderState(
    val origin: Station,
    val destination: Station,
    val numberOfPassengers: Int
)

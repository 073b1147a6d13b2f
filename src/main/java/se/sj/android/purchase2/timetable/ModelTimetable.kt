/*
 * Immutable timetable model holding the journeys found, a limit on price quotes, planned events
 * and optional rush hours. Each event offers alternatives that pair a route with that route's own
 * journeys. Events default to an empty list and rushHours to null.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableRoute

data class ModelTimetable(
    val journeys: ImmutableList<TimetableJourney>,
    val maxPriceQuotes: Int,
    val events: ImmutableList<Event> = ImmutableList.of(),
    val rushHours: List<RushHour>? = null,
) {
    data class Event(
        val category: String,
        val type: PlannedDisturbanceType,
        val alternatives: ImmutableList<Alternative>,
    )

    data class Alternative(
        val route: TimetableRoute,
        val journeys: ImmutableList<TimetableJourney>,
    )
}

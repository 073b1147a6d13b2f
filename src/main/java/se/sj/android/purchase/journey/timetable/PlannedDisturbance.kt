/*
 * A planned disturbance with an id, a type and a category string. isDeparture and isArrival each
 * test only the type.
 */
package se.sj.android.purchase.journey.timetable

data class PlannedDisturbance(
        val id: String,
        val type: PlannedDisturbanceType,
        val category: String
) {
    val isDeparture: Boolean
        get() = type == PlannedDisturbanceType.DEPARTURE_DISTURBANCE

    val isArrival: Boolean
        get() = type == PlannedDisturbanceType.ARRIVAL_DISTURBANCE
}

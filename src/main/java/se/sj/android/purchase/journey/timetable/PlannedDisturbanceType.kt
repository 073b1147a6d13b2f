/*
 * Lists the planned disturbance types. fromConstant returns the constant whose name matches the
 * string exactly. Any other string, including one that differs only in letter case, gives null
 * instead of throwing an exception as valueOf would.
 */
package se.sj.android.purchase.journey.timetable

enum class PlannedDisturbanceType {
    DEPARTURE_DISTURBANCE,
    INTERMEDIATE_DISTURBANCE,
    ARRIVAL_DISTURBANCE,
    PLANNED_DISTURBANCE;

    companion object {

        fun fromConstant(constant: String): PlannedDisturbanceType? =
                when (constant) {
                    "DEPARTURE_DISTURBANCE" -> DEPARTURE_DISTURBANCE
                    "ARRIVAL_DISTURBANCE" -> ARRIVAL_DISTURBANCE
                    "INTERMEDIATE_DISTURBANCE" -> INTERMEDIATE_DISTURBANCE
                    "PLANNED_DISTURBANCE" -> PLANNED_DISTURBANCE
                    else -> null
                }
    }
}

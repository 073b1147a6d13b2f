/*
 * Label strings for planned disturbance analytics, covering categories, location, action,
 * departure and arrival stations, their alternatives and a count, as compile-time constants.
 */
package se.sj.android.purchase2.planneddisturbance

class AnalyticsLabels {
    companion object {
        const val DISTURBANCES_CATEGORIES = "disturbance_categories"
        const val DISTURBANCES_LOCATION = "location"
        const val DISTURBANCES_ACTION = "action"
        const val DISTURBANCES_DEPARTURE = "departure"
        const val DISTURBANCES_ARRIVAL = "arrival"
        const val DISTURBANCES_ALTERNATIVE_DEPARTURE = "alternative_departure"
        const val DISTURBANCES_ALTERNATIVE_ARRIVAL= "alternative_arrival"
        const val DISTURBANCES_COUNT = "disturbance_count"

    }
}

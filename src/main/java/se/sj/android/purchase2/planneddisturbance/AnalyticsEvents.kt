/*
 * Analytics event name strings for the planned disturbance screens, kept as compile-time constants
 * in a companion object so callers write AnalyticsEvents.NAME.
 */
package se.sj.android.purchase2.planneddisturbance

class AnalyticsEvents {
    companion object {
        const val DISTURBANCES_TIMETABLE = "disturbance_timetable"
        const val DISTURBANCES_CHANGE_ARRIVAL_STATION = "disturbance_timetable_change_arrival"
        const val DISTURBANCES_CHANGE_DEPARTURE_STATION = "disturbance_timetable_change_departure"
        const val DISTURBANCES_MULTIRIDE = "disturbance_multiride"
        const val DISTURBANCES_TIMETABLE_EMPTY = "disturbance_timetable_empty"
        const val DISTURBANCES_POPUP_DISMISS = "disturbance_popup_dismiss"
    }
}

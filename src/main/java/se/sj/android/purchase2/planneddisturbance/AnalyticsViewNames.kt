/*
 * Screen name strings for planned disturbance analytics: overview, detail and the timetable popup.
 */
package se.sj.android.purchase2.planneddisturbance

class AnalyticsViewNames {
    companion object {
        const val DISTURBANCES_OVERVIEW = "planned disturbance - overview"
        const val DISTURBANCES_DETAIL = "planned disturbance - detail"
        const val DISTURBANCES_POPUP = "timetable - planned disturbance - popup"
    }
}

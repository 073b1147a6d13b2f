/*
 * Unwraps the planned disturbance from a show-flag-and-disturbance pair and discards the flag,
 * leaving only the disturbance.
 */
package se.sj.android.purchase2.timetable

internal object PurchaseTimetablePresenterImplDisturbancesToShowClosure4 : (Pair<Boolean, PlannedDisturbance>) -> PlannedDisturbance {

    override fun invoke(shownDisturbance: Pair<Boolean, PlannedDisturbance>): PlannedDisturbance {
        return shownDisturbance.second
    }
}

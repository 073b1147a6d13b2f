/*
 * Reads the show flag from a flag-and-disturbance pair, so pairs can be kept or dropped by that
 * flag alone.
 */
package se.sj.android.purchase2.timetable

internal object PurchaseTimetablePresenterImplDisturbancesToShowClosure3 : (Pair<Boolean, PlannedDisturbance>) -> Boolean {

    override fun invoke(shownDisturbance: Pair<Boolean, PlannedDisturbance>): Boolean {
        return shownDisturbance.first
    }
}

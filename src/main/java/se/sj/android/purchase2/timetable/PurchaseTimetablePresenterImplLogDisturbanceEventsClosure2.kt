/*
 * Predicate that is true only for a non-empty list of planned disturbances.
 */
package se.sj.android.purchase2.timetable

internal object PurchaseTimetablePresenterImplLogDisturbanceEventsClosure2 : (List<PlannedDisturbance>) -> Boolean {

    override fun invoke(disturbances: List<PlannedDisturbance>): Boolean {
        return disturbances.isNotEmpty()
    }
}

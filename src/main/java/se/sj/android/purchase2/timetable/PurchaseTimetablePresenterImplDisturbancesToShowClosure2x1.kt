/*
 * Pairs a show decision with the planned disturbance it belongs to, so later steps can test the
 * flag and still reach the disturbance.
 */
package se.sj.android.purchase2.timetable

internal class PurchaseTimetablePresenterImplDisturbancesToShowClosure2x1(
    private val disturbance: PlannedDisturbance
) : (Boolean) -> Pair<Boolean, PlannedDisturbance> {

    override fun invoke(show: Boolean): Pair<Boolean, PlannedDisturbance> {
        return show to disturbance
    }
}

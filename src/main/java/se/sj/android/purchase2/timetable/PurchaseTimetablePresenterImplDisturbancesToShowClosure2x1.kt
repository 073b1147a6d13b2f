package se.sj.android.purchase2.timetable

/**
 * Pairs each Boolean with the captured disturbance so later steps can filter on it.
 */
internal class PurchaseTimetablePresenterImplDisturbancesToShowClosure2x1(
    private val disturbance: PlannedDisturbance
) : (Boolean) -> Pair<Boolean, PlannedDisturbance> {

    override fun invoke(it: Boolean): Pair<Boolean, PlannedDisturbance> {
        return it to disturbance
    }
}

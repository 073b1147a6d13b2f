package se.sj.android.purchase2.timetable

import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType

/**
 * Returns true when at least one planned disturbance has a type other than
 * INTERMEDIATE_DISTURBANCE; an empty list gives false.
 */
internal object PurchaseTimetablePresenterImplPresentPlannedDisturbanceSplashClosure4 : (List<PlannedDisturbance>) -> Boolean {

    override fun invoke(plannedDisturbances: List<PlannedDisturbance>): Boolean =
        plannedDisturbances.any { it.type != PlannedDisturbanceType.INTERMEDIATE_DISTURBANCE }
}

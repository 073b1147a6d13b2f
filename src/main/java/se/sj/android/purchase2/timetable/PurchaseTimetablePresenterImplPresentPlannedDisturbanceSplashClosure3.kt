package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

/**
 * Takes a Triple of splash data, planned disturbances and date and returns only the disturbance
 * list, dropping the other two elements.
 */
internal object PurchaseTimetablePresenterImplPresentPlannedDisturbanceSplashClosure3 : (Triple<MaybeShowDisturbanceSplashData, List<PlannedDisturbance>, LocalDate>) -> List<PlannedDisturbance> {

    override fun invoke(triple: Triple<MaybeShowDisturbanceSplashData, List<PlannedDisturbance>, LocalDate>): List<PlannedDisturbance> =
        triple.second
}

package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

/**
 * Flattens a pair whose second element is itself a pair into one Triple: the splash data first,
 * then the planned disturbance list, then the date, with no values changed.
 */
internal object PurchaseTimetablePresenterImplPresentPlannedDisturbanceSplashClosure : (Pair<MaybeShowDisturbanceSplashData, Pair<List<PlannedDisturbance>, LocalDate>>) -> Triple<MaybeShowDisturbanceSplashData, List<PlannedDisturbance>, LocalDate> {

    override fun invoke(pair: Pair<MaybeShowDisturbanceSplashData, Pair<List<PlannedDisturbance>, LocalDate>>): Triple<MaybeShowDisturbanceSplashData, List<PlannedDisturbance>, LocalDate> =
        Triple(pair.first, pair.second.first, pair.second.second)
}

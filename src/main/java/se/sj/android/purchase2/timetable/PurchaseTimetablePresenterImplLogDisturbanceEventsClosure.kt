/*
 * Drops the date from a disturbances-and-date pair and returns only the list of planned
 * disturbances.
 */
package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

internal object PurchaseTimetablePresenterImplLogDisturbanceEventsClosure : (Pair<List<PlannedDisturbance>, LocalDate>) -> List<PlannedDisturbance> {

    override fun invoke(disturbancesAndDate: Pair<List<PlannedDisturbance>, LocalDate>): List<PlannedDisturbance> {
        return disturbancesAndDate.first
    }
}

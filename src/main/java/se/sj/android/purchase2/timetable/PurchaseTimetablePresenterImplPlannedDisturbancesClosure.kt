package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

/**
 * Maps a pair of search data and timetable to the timetable's planned disturbances paired with the
 * search date, dropping the rest of the search data.
 */
internal object PurchaseTimetablePresenterImplPlannedDisturbancesClosure : (Pair<SearchData, ModelTimetable>) -> Pair<List<PlannedDisturbance>, LocalDate> {

    override fun invoke(pair: Pair<SearchData, ModelTimetable>): Pair<List<PlannedDisturbance>, LocalDate> =
        Pair(pair.second.plannedDisturbances(), pair.first.date)
}

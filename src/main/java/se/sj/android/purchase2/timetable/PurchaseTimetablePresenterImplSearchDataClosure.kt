package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

/**
 * A stateless function object that pairs a date with a filter in a LoadData and does nothing more.
 */
internal object PurchaseTimetablePresenterImplSearchDataClosure : (LocalDate, TimetableFilter) -> LoadData {
    override fun invoke(date: LocalDate, filter: TimetableFilter): LoadData =
            LoadData(date, filter)
}

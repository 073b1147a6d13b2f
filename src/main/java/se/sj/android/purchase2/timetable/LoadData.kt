/*
 * Pairs a date with a timetable filter; equality compares both.
 */
package se.sj.android.purchase2.timetable

import org.threeten.bp.LocalDate

internal data class LoadData(
        val date: LocalDate,
        val filter: TimetableFilter
)

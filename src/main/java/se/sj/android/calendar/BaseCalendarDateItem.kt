// Stand-in written from its users (the date picker sheet) after the timetable calendar's date cell: one date of the month grid (the source file is missing).
package se.sj.android.calendar

import java.time.LocalDate

open class BaseCalendarDateItem(
    val date: LocalDate,
    val isFirstWeek: Boolean,
    val isFirstDayOfMonth: Boolean,
    val isToday: Boolean,
) {
    var isSelected: Boolean = false
    var isEnabled: Boolean = true
    var shouldAnimate: Boolean = false
    var startDelay: Int = 0
}

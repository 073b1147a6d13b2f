// Stand-in written from its users (the date picker sheet) after the timetable calendar's date cell: one date of the month grid (the source file is missing).
package se.sj.android.calendar

import java.time.LocalDate

open class BaseCalendarDateItem(
    @JvmField val date: LocalDate,
    val isFirstWeek: Boolean,
    val isFirstDayOfMonth: Boolean,
    val isToday: Boolean,
) {
    @JvmField var isSelected: Boolean = false
    @JvmField var isEnabled: Boolean = true
    @JvmField var shouldAnimate: Boolean = false
    @JvmField var startDelay: Int = 0
}

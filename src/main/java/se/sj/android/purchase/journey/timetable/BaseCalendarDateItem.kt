// Stand-in written from its users (TimetableCalendarAdapterState, TimetableCalendarDateItem, CalendarController) after se.sj.android.calendar's: one date of the month grid (the source file is missing).
package se.sj.android.purchase.journey.timetable

import org.threeten.bp.LocalDate

open class BaseCalendarDateItem(
    @JvmField val date: LocalDate,
    @JvmField val isFirstWeek: Boolean,
    @JvmField val isFirstDayOfMonth: Boolean,
    @JvmField val isToday: Boolean,
) {
    @JvmField var isSelected: Boolean = false
    @JvmField var isEnabled: Boolean = true
    @JvmField var shouldAnimate: Boolean = false
    @JvmField var startDelay: Int = 0
}

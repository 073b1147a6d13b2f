// Written from its users (the timetable and repeat-booking calendars of this package, org.threeten.bp dates): one date of the month grid, as se.sj.android.calendar's java.time one.
package se.sj.android.purchase.journey.timetable

import org.threeten.bp.LocalDate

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

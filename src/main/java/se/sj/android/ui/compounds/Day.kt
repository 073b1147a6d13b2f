/*
 * Maps each weekday to its java.util.Calendar constant and a string resource, and derives
 * localized short names and single letters from the app locale's DateFormatSymbols.
 */
package se.sj.android.ui.compounds

import androidx.annotation.StringRes

import java.text.DateFormatSymbols
import java.util.Calendar

import se.sj.android.R
import se.sj.android.util.Application

enum class Day(val calendarDay: Int, @StringRes val dayRes: Int) {
    Monday(Calendar.MONDAY, R.string.general_monday_label),
    Tuesday(Calendar.TUESDAY, R.string.general_tuesday_label),
    Wednesday(Calendar.WEDNESDAY, R.string.general_wednesday_label),
    Thursday(Calendar.THURSDAY, R.string.general_thursday_label),
    Friday(Calendar.FRIDAY, R.string.general_friday_label),
    Saturday(Calendar.SATURDAY, R.string.general_saturday_label),
    Sunday(Calendar.SUNDAY, R.string.general_sunday_label),
    ;

    companion object {

        fun dayName(day: Day): String {
            val symbols = DateFormatSymbols.getInstance(Application.getApplicationLocale())
            // shortWeekdays is indexed by the Calendar day constants (SUNDAY = 1 to SATURDAY = 7),
            // so calendarDay picks the entry directly and index 0 goes unused.
            return symbols.shortWeekdays[day.calendarDay]
        }

        fun dayLetter(day: Day): String = dayName(day).substring(0, 1)

        @StringRes
        fun contentDescription(day: Day) = day.dayRes
    }
}

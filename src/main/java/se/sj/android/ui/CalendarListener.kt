package se.sj.android.ui

import org.threeten.bp.LocalDate

/**
 * Told by a [CalendarController] when the user picks a day (in the calendar or with the previous
 * and next day buttons) and when the calendar is shown or hidden.
 */
interface CalendarListener {
    fun onDaySelected(newDate: LocalDate)

    fun onPreviousDaySelected(newDate: LocalDate)

    fun onNextDaySelected(newDate: LocalDate)

    fun calendarShown()

    fun calendarHidden()
}

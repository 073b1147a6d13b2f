/*
 * Widens the enabled date range to whole months and lists each month from the first to the last.
 * For every month it builds day slots in rows of seven, padded with nulls, so that each date falls
 * in its weekday column under the application locale's week fields.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.runtime.Composable
import java.time.DateTimeException
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import se.sj.android.ui.compose.components.Application

class CalendarState(
    val selectedDate: LocalDate = LocalDate.now(),
    val enabledDateRange: Pair<LocalDate, LocalDate> = LocalDate.now() to LocalDate.now().plusYears(1)
) {
    private val startDate: LocalDate = enabledDateRange.first.withDayOfMonth(1)
    private val endDate: LocalDate = enabledDateRange.second.with(TemporalAdjusters.lastDayOfMonth())
    /**
     * This is recomputed on every access; validMonthDays reads it only once, at construction.
     */
    internal val months: List<YearMonth>
        get() = (0..(ChronoUnit.MONTHS.between(startDate, endDate)))
            .map { YearMonth.from(startDate).plusMonths(it) }

    internal val validMonthDays: List<List<LocalDate?>> = months
        .map { yearMonth ->

            val weekFields: WeekFields = WeekFields.of(Application.applicationLocale)
            val dayOfWeekField = weekFields.dayOfWeek()
            // This is the number of week rows the month touches. For example, a 31-day month that
            // starts on the last day of a week gives 6.
            val maxWeeks = (yearMonth.atEndOfMonth().get(weekFields.weekOfMonth()) - yearMonth
                .atDay(1)
                .get(weekFields.weekOfMonth()) + 1)
            val size = maxWeeks * 7

            val days: ArrayList<LocalDate?> = ArrayList(size)
            var previousAdjust = 0
            (0..<size).forEach { i ->
                try {
                    val actualOfWeek = i % 7 + 1 // Starts with 1
                    val actualI = i + 1 - previousAdjust
                    val value = yearMonth.atDay(actualI)
                    // A date is placed only when its locale-relative weekday (1 to 7) matches the
                    // column. Otherwise a null is added and the day count stays where it was. For
                    // example, if the first falls on weekday 3, slots 0 and 1 are null and slot 2
                    // holds day 1. Past the month's end, atDay throws and the remaining slots stay
                    // null.
                    if (actualOfWeek == dayOfWeekField.getFrom(value).toInt()) {
                        days.add(value)
                    } else {
                        days.add(null)
                        previousAdjust += 1
                    }
                } catch (e: DateTimeException) { // Day out of range
                    days.add(null)
                    previousAdjust += 1
                }
            }
            days
        }

    companion object {
        @Composable
        fun preview(): CalendarState {
            return CalendarState(
                selectedDate = LocalDate.now(),
                enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1),
            )
        }
    }
}

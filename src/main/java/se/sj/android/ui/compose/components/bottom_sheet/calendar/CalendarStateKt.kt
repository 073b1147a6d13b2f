/*
 * Keeps one CalendarState across recompositions and builds a new one whenever the selected date or
 * the enabled range changes.
 */
@file:JvmName("CalendarStateKt")

package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.time.LocalDate

@Composable
fun rememberCalendarState(
    selectedDate: LocalDate,
    enabledDateRange: Pair<LocalDate, LocalDate>
): CalendarState {
    return remember(key1 = selectedDate, key2 = enabledDateRange) {
        CalendarState(selectedDate, enabledDateRange)
    }
}

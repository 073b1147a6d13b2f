/*
 * Reports the chosen calendar date and then collapses the calendar bottom sheet, as a suspend
 * block that runs inside a coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.SheetState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse

internal class TimetableScreenTimetableScreenClosure5x1x2x1(
    private val onDateSelected: (LocalDate) -> Unit,
    private val selectedDate: LocalDate,
    private val calendarSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The date is reported before the suspending collapse, so the selection stands even if the
        // collapse is cancelled.
        onDateSelected(selectedDate)
        calendarSheetState.collapse(400L)
    }
}

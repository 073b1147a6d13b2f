/*
 * Draws a square DateCell for the date at a grid index. The cell is enabled by checking the date
 * against the first and second ends of calendarState.enabledDateRange. It is marked as today by
 * comparing the date with LocalDate.now(), which is read again on every composition.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import java.time.LocalDate

/**
 * Content of a single day slot in the calendar grid; empty slots render nothing.
 */
class CalendarSheetContentCalendarSheetContentLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure7x6x5x4x4(
    private val items: List<LocalDate?>,
    private val calendarState: CalendarState,
    private val onDateSelected: (date: LocalDate) -> Unit,
    private val selectedDateFocusRequester: FocusRequester
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // A null entry composes nothing, so that grid slot stays blank.
        items[index]?.let { date ->
            val modifier: Modifier = Modifier
                .aspectRatio(ratio = 1f)
            val enabled = (date.isEqualOrAfter(calendarState.enabledDateRange.first) &&
                date.isEqualOrBefore(calendarState.enabledDateRange.second))
            // The selected date and the focus requester are passed to DateCell unchanged; this
            // method does not decide which cell gets focus.
            DateCell(
                enabled = enabled,
                date = date,
                selectedDate = calendarState.selectedDate,
                modifier = modifier,
                onDateSelected = onDateSelected,
                isToday = date.isEqual(LocalDate.now()),
                selectedDateFocusRequester = selectedDateFocusRequester
            )
        }
    }
}

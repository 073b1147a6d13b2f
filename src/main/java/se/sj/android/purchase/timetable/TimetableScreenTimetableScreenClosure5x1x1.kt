/*
 * Renders PickDateBar from the screen state's date bar state and ties its callbacks to the
 * calendar sheet. Choosing a date reports it and then collapses the sheet, while the calendar
 * click toggles the sheet. Both callbacks launch coroutines in the captured scope so that the
 * sheet calls can suspend.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.purchase.timetable.ui.calendar.PickDateBar
import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.bottom_sheet.calendar.toggleExpanded

internal class TimetableScreenTimetableScreenClosure5x1x1(
    val state: TimetableScreenState,
    val calendarSheetState: SheetState,
    val coroutineScope: CoroutineScope,
    val onDateSelected: (LocalDate) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val dateBarState = state.pickDateBarState
        val isExpanded = calendarSheetState.isExpanded
        val onDateSelectedInBar: (LocalDate) -> Unit = { selectedDate ->
            coroutineScope.launch {
                onDateSelected(selectedDate)
                // Runs only after onDateSelected returns; if that call throws, the sheet stays
                // open.
                calendarSheetState.collapse(400L)
            }
        }
        PickDateBar(
            state = dateBarState,
            expanded = isExpanded,
            onDateSelected = onDateSelectedInBar,
            onCalendarClick = {
                coroutineScope.launch {
                    // Each click launches its own coroutine, so quick repeated clicks each toggle
                    // the sheet.
                    calendarSheetState.toggleExpanded()
                }
            },
        )
    }
}

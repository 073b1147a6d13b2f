/*
 * Calls toggleExpanded on the calendar bottom sheet state as a suspend block, and ignores the
 * coroutine scope it is given.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import se.sj.android.ui.compose.components.bottom_sheet.calendar.toggleExpanded

internal class TimetableScreenTimetableScreenClosure5x1x3x1(
    private val calendarSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The work runs in whichever coroutine invokes this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        calendarSheetState.toggleExpanded()
    }
}

/*
 * Toggles the captured calendar sheet state as a suspend block and ignores the scope argument. The
 * opt-in covers the experimental SheetState type.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import se.sj.android.ui.compose.components.bottom_sheet.calendar.toggleExpanded

internal class TimetableScreenTimetableScreenClosure1x1(
    val calendarSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        calendarSheetState.toggleExpanded()
    }
}

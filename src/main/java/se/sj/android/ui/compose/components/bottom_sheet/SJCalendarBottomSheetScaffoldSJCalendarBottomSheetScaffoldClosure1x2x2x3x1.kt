/*
 * Wraps a SheetState as a suspending function of a CoroutineScope that calls the calendar
 * package's collapse extension on that state; the scope argument itself is never used.
 */
package se.sj.android.ui.compose.components.bottom_sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse

@OptIn(ExperimentalMaterial3Api::class)
internal class SJCalendarBottomSheetScaffoldSJCalendarBottomSheetScaffoldClosure1x2x2x3x1(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.collapse()
    }
}

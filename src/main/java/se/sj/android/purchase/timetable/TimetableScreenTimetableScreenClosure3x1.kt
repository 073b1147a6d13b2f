/*
 * Closes the timetable filter sheet as a suspend block: the sheet is hidden first, then the
 * visibility flag is cleared.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class TimetableScreenTimetableScreenClosure3x1(
    val filterSheetState: SheetState,
    val isTimetableFilterBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        filterSheetState.hide()
        // Reached only after hide returns; if hide is cancelled, the flag stays true.
        isTimetableFilterBottomSheetVisible.value = false
    }
}

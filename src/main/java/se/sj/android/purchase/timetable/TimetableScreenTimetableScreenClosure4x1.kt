/*
 * Closes the timetable filter sheet as a suspend block, with the same steps as the Closure3x1
 * class: hide the sheet, then clear the visibility flag.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class TimetableScreenTimetableScreenClosure4x1(
    val filterSheetState: SheetState,
    val isTimetableFilterBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        filterSheetState.hide()
        // Runs only after hide returns, so a cancelled hide leaves the flag true.
        isTimetableFilterBottomSheetVisible.value = false
    }
}

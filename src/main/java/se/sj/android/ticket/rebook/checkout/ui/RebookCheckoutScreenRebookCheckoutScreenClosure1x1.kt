/*
 * Closes the rebook checkout bottom sheet as a suspend lambda that shares the sheet state and the
 * visible-sheet holder with whatever creates it.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Hides the bottom sheet, then marks that no sheet is shown.
@OptIn(ExperimentalMaterial3Api::class)
internal class RebookCheckoutScreenRebookCheckoutScreenClosure1x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<RebookCheckoutBottomSheet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call suspends until the hide animation ends, and if the coroutine is cancelled
        // here, the reset below is skipped.
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = RebookCheckoutBottomSheet.None
    }
}

/*
 * A suspending action that calls onAddPassenger and then hides bottomSheetState, always in that
 * order.
 */
package se.sj.android.purchase.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SearchJourneyScreenSearchJourneyScreenClosure3x1(
    internal val onAddPassenger: () -> Unit,
    internal val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onAddPassenger()
        // This runs only after onAddPassenger returns; if onAddPassenger throws, the sheet is not
        // hidden.
        bottomSheetState.hide()
    }
}

package se.sj.android.purchase.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SearchJourneyScreenSearchJourneyScreenClosure4x1(
    internal val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hides the captured bottomSheetState, suspending the calling coroutine until hide returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception thrown by hide propagates to the coroutine that invoked this action.
        bottomSheetState.hide()
    }
}

/*
 * A suspending action that runs onAddSelectedPassengers and hides bottomSheetState only when that
 * call returns true, so a false result leaves the sheet open.
 */
package se.sj.android.purchase.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SearchJourneyScreenSearchJourneyScreenClosure1x1(
    internal val onAddSelectedPassengers: suspend () -> Boolean,
    internal val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Hiding waits for the suspending call to finish; if it throws, hide is never reached.
        if (onAddSelectedPassengers.invoke()) {
            bottomSheetState.hide()
        }
    }
}

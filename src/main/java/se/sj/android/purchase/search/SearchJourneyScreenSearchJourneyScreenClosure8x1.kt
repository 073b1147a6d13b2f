/*
 * Suspending action that closes the journey-search bottom sheet: it first runs the sheet's hide
 * animation, then records that no sheet is visible.
 */
package se.sj.android.purchase.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SearchJourneyScreenSearchJourneyScreenClosure8x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheetDelegate: MutableState<SearchJourneyBottomSheet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
        // Set only after hide() returns, so the content stays until the sheet has animated out; if
        // hide() throws, for example on cancellation, the visible sheet is left unchanged.
        currentVisibleBottomSheetDelegate.value = SearchJourneyBottomSheet.None
    }
}

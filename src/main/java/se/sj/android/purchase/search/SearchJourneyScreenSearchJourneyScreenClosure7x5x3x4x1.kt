/*
 * Writes to a MutableState shared with other handlers, so its readers recompose; the last write
 * wins if another sheet was already set.
 */
package se.sj.android.purchase.search

import androidx.compose.runtime.MutableState

// Shows the child-in-lap info bottom sheet.
internal class SearchJourneyScreenSearchJourneyScreenClosure7x5x3x4x1(
    private val currentVisibleBottomSheet: MutableState<SearchJourneyBottomSheet>,
) : () -> Unit {
    override fun invoke() {
        currentVisibleBottomSheet.value = SearchJourneyBottomSheet.ChildInLapInfo
    }
}

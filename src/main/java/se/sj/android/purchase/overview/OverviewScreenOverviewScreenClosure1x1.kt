/*
 * Suspend lambda that closes the overview bottom sheet through the captured SheetState and the
 * shared sheet-content state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.overview

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet, then sets its contents to [OverviewBottomSheet.None].
 */
internal class OverviewScreenOverviewScreenClosure1x1(
  private val bottomSheetState: SheetState,
  private val currentVisibleBottomSheet: MutableState<OverviewBottomSheet>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    bottomSheetState.hide()
    // Runs only after hide() returns, so the content is cleared once the sheet is out of view. If
    // hide() throws, this line is skipped.
    currentVisibleBottomSheet.setOverviewBottomSheet(OverviewBottomSheet.None)
  }
}

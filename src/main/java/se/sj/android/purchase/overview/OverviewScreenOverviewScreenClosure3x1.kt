/*
 * Suspend block built from the screen's SheetState and the MutableState that names the shown
 * sheet, and it shuts the sheet whenever it is invoked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.overview

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet, then sets its contents to [OverviewBottomSheet.None].
 */
internal class OverviewScreenOverviewScreenClosure3x1(
  private val bottomSheetState: SheetState,
  private val currentVisibleBottomSheet: MutableState<OverviewBottomSheet>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    bottomSheetState.hide()
    // Placed after the suspending hide() call so the sheet keeps its content until it is hidden.
    currentVisibleBottomSheet.setOverviewBottomSheet(OverviewBottomSheet.None)
  }
}

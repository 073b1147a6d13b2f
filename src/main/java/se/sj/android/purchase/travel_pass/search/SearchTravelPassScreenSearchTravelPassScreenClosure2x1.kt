/*
 * Suspend block that hides the given SheetState at once, with no delay. Hide suspends until the
 * sheet finishes hiding or the coroutine is cancelled.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.search

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class SearchTravelPassScreenSearchTravelPassScreenClosure2x1(
  private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    bottomSheetState.hide()
  }
}

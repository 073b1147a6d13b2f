/*
 * Suspend block run in a coroutine against a given SheetState; the delay keeps the sheet visible
 * briefly before it is hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.search

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Hides the bottom sheet after a short delay.
 */
internal class SearchTravelPassScreenSearchTravelPassScreenClosure1x1(
  private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // If the coroutine is cancelled during this wait, hide is never called.
    delay(timeMillis = 400L)
    bottomSheetState.hide()
  }
}

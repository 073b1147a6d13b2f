/*
 * Wraps a bottom sheet's state as a suspending action that animates that sheet closed when run in
 * a coroutine.
 */
package se.sj.android.departure.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure1x1(
    internal val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Suspends until the hide animation finishes or is cancelled.
    bottomSheetState.hide()
  }
}

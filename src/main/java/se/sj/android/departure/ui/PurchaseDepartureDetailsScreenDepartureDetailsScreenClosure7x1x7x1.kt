/*
 * Suspending action that scrolls the captured scroll state back to its top.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure7x1x7x1(
    internal val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Offset zero is the start of the content, and the call returns once the animation ends.
    scrollState.animateScrollTo(0)
  }
}

/*
 * Suspending block that, given a coroutine scope, animates the captured ScrollState to offset 0,
 * the top of the content.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure7x1x9x1(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only once the animation finishes or its coroutine is cancelled; the scope is
        // ignored.
        scrollState.animateScrollTo(0)
    }
}

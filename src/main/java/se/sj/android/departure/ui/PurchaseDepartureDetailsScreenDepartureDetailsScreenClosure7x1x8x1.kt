/*
 * Runs as a suspending block that animates the held ScrollState back to its top position.
 */
package se.sj.android.departure.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure7x1x8x1(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the scroll animation to offset 0 ends; the scope argument is never used.
        scrollState.animateScrollTo(0)
    }
}

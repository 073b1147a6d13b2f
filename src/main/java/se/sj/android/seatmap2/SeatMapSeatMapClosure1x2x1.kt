/*
 * Suspend lambda object that waits 400 ms, then animates the scroll state to a fixed offset over
 * 1000 ms; the scope argument is never used.
 */
package se.sj.android.seatmap2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SeatMapSeatMapClosure1x2x1(
    private val mapScrollState: ScrollState,
    private val positionX: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(400)
        // Animate the scroll to the target x position
        mapScrollState.animateScrollTo(positionX.toInt(), tween(1000))
    }
}

/*
 * Suspend block that scrolls the train overview to a stored target offset: it halts any scroll in
 * progress, then animates to the target over 500 ms. The target is read when the block runs, not
 * when it is built.
 */
package se.sj.android.seatmap2

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

internal class OverviewTrainScrollToCarriageOnClickClosure2x1(
    private val scrollState: ScrollState,
    private val scrollTarget: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stopping first ends any fling or running animation so it cannot compete with the new
        // one.
        scrollState.stopScroll()
        scrollState.animateScrollTo(
            value = scrollTarget.floatValue.toInt(),
            animationSpec = TweenSpec(durationMillis = 500),
        )
    }
}

/*
 * Consumes constraint sets from a channel and animates a progress value back and forth between a
 * start slot and an end slot. direction holds 1 or 0. At 1, the new set goes into endConstraint
 * and progress animates toward 1; direction then flips to 0, so the next set fills startConstraint
 * and progress returns to 0. Each animation suspends the loop, so sets sent in the meantime wait
 * in the channel.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class RoutePickerRoutePickerInvokeInlinedConstraintLayoutClosure1x2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet?>,
    private val endConstraint: MutableState<ConstraintSet?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for each element and ends only when the channel is closed.
        for (constraintSet in channel) {
            // Jump to the newest queued constraint set, if any
            val latestConstraintSet = channel.tryReceive().getOrNull() ?: constraintSet
            // Skips a set equal to the one in the slot progress is heading away from, since
            // animating to an identical layout would change nothing.
            if (latestConstraintSet == if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
                continue
            }
            // Fills the slot that the upcoming animation targets: at direction 1 progress heads to
            // 1, which is the end set.
            if (direction.intValue == 1) endConstraint.value = latestConstraintSet else startConstraint.value = latestConstraintSet
            // Suspends until the animation finishes; if it is cancelled, the direction flip and
            // the listener below do not run.
            progress.animateTo(direction.intValue.toFloat(), animationSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}

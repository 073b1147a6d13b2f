/*
 * Runs as a suspend function object taking a CoroutineScope, so a caller can hand it to code that
 * launches it. It reads the shared MutableState target and springs the Animatable there.
 */
package se.sj.android.seatmap2.repository

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

// Springs the indicator towards the current target offset.
internal class SelectedSeatsIndicatorAnimatePlacementClosure2x1(
    private val animatable: Animatable<IntOffset, AnimationVector2D>,
    private val targetOffset: MutableState<IntOffset>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The target is read once per call, so a later change to targetOffset needs another invoke. A
     * new animateTo interrupts one already running.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetOffset.value, spring(stiffness = Spring.StiffnessMediumLow))
    }
}

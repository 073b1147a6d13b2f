/*
 * A coroutine block that moves the picker offset by one drag delta at once; SJPicker launches one
 * for each drag event.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Shifts the picker offset by [deltaY] without animating.
 */
internal class SJPickerSJPickerClosure1x1(
    private val animatedOffset: Animatable<Float, AnimationVector1D>,
    private val deltaY: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapTo stops any running animation on this Animatable, so a new drag cuts off the settle
        // animation.
        animatedOffset.snapTo(animatedOffset.value + deltaY)
    }
}

/*
 * Supplies the animation spec for a boolean-driven scale transition. Every state change uses the
 * same spring, regardless of direction.
 */
package se.sj.android.features.yearcard.sl

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

/**
 * Transition spec for the scale animation.
 */
internal object ResplusSLTicketScreenResplusSLTicketScreenScaleClosure2x1x1x1x2x2 : @Composable (Transition.Segment<Boolean>) -> FiniteAnimationSpec<Float> {
    @Composable
    override fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        // The segment is ignored, and the damping ratio stays at the library default.
        val spec = spring<Float>(
            stiffness = 90f
        )
        return spec
    }
}

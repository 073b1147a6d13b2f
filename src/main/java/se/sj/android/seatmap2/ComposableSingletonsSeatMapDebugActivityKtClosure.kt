/*
 * Reusable animated-visibility content that shows UncertainSeatWarning and ignores the scope it
 * receives.
 */
package se.sj.android.seatmap2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSeatMapDebugActivityKtClosure : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        UncertainSeatWarning()
    }
}

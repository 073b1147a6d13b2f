/*
 * Wraps SegmentSummary, an extension on AnimatedVisibilityScope, as a composable lambda, so the
 * captured SummaryState is drawn inside whichever visibility scope the caller passes.
 */
package se.sj.android.travelmode.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
internal class SummaryCardSummaryCardClosure1x1x2(
    private val state: SummaryState,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Calling on the passed scope ties SegmentSummary to that scope's animation.
        scope.SegmentSummary(
            state = state,
        )
    }
}

/*
 * Supplies animated content showing the change from one journey segment to the next. Each call
 * draws SegmentChange for the two captured segments, placed 8 dp below the preceding content.
 */
package se.sj.android.travelmode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.travelmode.model.TravelModeJourney

/**
 * Animated content showing the change between two journey segments.
 */
internal class TravelModeScreenTravelModeScreenClosure1x6x1x2x1x3x1x1(
    private val segment: TravelModeJourney.Segment,
    private val toSegment: TravelModeJourney.Segment,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Argument order carries meaning: segment goes first and toSegment second.
        SegmentChange(
            Modifier.padding(top = 8.dp),
            segment,
            toSegment,
        )
    }
}

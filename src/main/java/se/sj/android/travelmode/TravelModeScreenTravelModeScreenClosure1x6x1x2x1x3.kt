/*
 * For one journey segment in a lazy list item, this composes an animated element that appears only
 * while the following segment is departing.
 */
package se.sj.android.travelmode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.travelmode.model.TravelModeJourney

internal class TravelModeScreenTravelModeScreenClosure1x6x1x2x1x3(
    private val journey: TravelModeJourney,
    private val index: Int,
    private val segment: TravelModeJourney.Segment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // getOrNull returns null past the end. With 3 segments and index 2 it looks up index 3, so
        // nothing is emitted after the final segment.
        val nextSegment = journey.segments.getOrNull(index + 1)
        if (nextSegment != null) {
            // The element fades and expands in when the next segment's type becomes Departing, and
            // shrinks and fades out otherwise. Its content is given both this segment and the
            // next.
            AnimatedVisibility(
                visible = nextSegment.type == SegmentType.Departing,
                enter = fadeIn() + expandVertically(),
                exit = shrinkVertically() + fadeOut(),
                content = TravelModeScreenTravelModeScreenClosure1x6x1x2x1x3x1x1(segment, nextSegment),
            )
        }
    }

}

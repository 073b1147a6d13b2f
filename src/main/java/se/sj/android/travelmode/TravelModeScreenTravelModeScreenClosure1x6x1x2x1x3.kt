package se.sj.android.travelmode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.travelmode.model.TravelModeJourney

internal class TravelModeScreenTravelModeScreenClosure1x6x1x2x1x3(
    private val journey: TravelModeJourney,
    private val index: Int,
    private val segment: TravelModeJourney.Segment,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        @Suppress("NAME_SHADOWING", "ComplexCondition")
        var `$changed`: Int = `$changed`
        // Skips only when the composer reports it may skip and the changed bits show no parameter
        // change; otherwise the whole item body is recomposed.
        if (`$changed` and 0x51 == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // getOrNull keeps the last segment (index + 1 past the end) from throwing; that
            // segment gets no transition item.
            val nextSegment = journey.segments.getOrNull(index + 1)
            if (nextSegment != null) {
                // The transition is shown only while the following segment is in the Departing
                // state, fading and expanding in, and shrinking then fading out.
                AnimatedVisibility(
                    visible = nextSegment.type == SegmentType.Departing,
                    enter = fadeIn() + expandVertically(),
                    exit = shrinkVertically() + fadeOut(),
                    content = rememberComposableLambda(1577110480, true, TravelModeScreenTravelModeScreenClosure1x6x1x2x1x3x1x1(segment, nextSegment), `$composer`, 54),
                    `$composer`,
                    200064,
                    18
                )
            }
        }
    }

}

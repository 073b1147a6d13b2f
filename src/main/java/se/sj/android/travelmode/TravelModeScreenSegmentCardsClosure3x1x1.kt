/*
 * Captures a segment, its stops, an active-segment flag and a traffic info callback. Whenever it
 * is invoked as animated content, it renders them as a TrafficInfoCard.
 */
package se.sj.android.travelmode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.travelmode.cards.TrafficInfoCard
import se.sj.android.travelmode.cards.TrafficInfoCardState
import se.sj.android.travelmode.model.TravelModeJourney

/**
 * The click callback receives a TrainTimetableKey and is forwarded untouched.
 */
internal class TravelModeScreenSegmentCardsClosure3x1x1(
    private val segment: TravelModeJourney.Segment,
    private val stops: List<Stop>,
    private val isActiveSegment: Boolean,
    private val onShowTrafficInfo: (TrainTimetableKey) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // A new TrafficInfoCardState is built on each invocation. It takes the timetable key, type
        // and train position from the segment, plus the captured stops and active flag. The scope
        // argument is unused.
        TrafficInfoCard(
            modifier = Modifier.padding(top = 8.dp),
            state = TrafficInfoCardState(
                trainTimetableKey = segment.trainTimetableKey,
                stops = stops,
                segmentType = segment.type,
                trainPosition = segment.trainPosition,
                isActiveSegment = isActiveSegment,
            ),
            onShowTrafficInfoClick = onShowTrafficInfo,
        )
    }

}

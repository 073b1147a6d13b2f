/*
 * Renders a welcome card in a lazy list item, shown through AnimatedVisibility once the given
 * segment has arrived and its arrival is not cancelled. It implements the three-argument calling
 * form directly, taking the Composer and change flags as explicit parameters and passing them on
 * to AnimatedVisibility and the remembered card lambda.
 */
package se.sj.android.travelmode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.travelmode.cards.WelcomeToCard
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.travelmode.model.TravelModeJourney

/**
 * lastSegment only decides visibility, while journey supplies the text. The station names and
 * track therefore come from the journey's own ends, not from the segment.
 */
internal class TravelModeScreenTravelModeScreenClosure1x6x1x3x1x1(
    private val lastSegment: TravelModeJourney.Segment,
    private val journey: TravelModeJourney,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        @Suppress("NAME_SHADOWING", "ComplexCondition")
        var `$changed`: Int = `$changed`
        // When the change flags pass this test and the composer reports it may skip, the earlier
        // output is kept and nothing inside is recomposed.
        if (`$changed` and 0x51 == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // A cancelled arrival keeps the card hidden even after the segment reaches Arrived.
            AnimatedVisibility(
                visible = lastSegment.type == SegmentType.Arrived && !lastSegment.arrival.isCancelled,
                content = rememberComposableLambda(1575145562, true, { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
                    // Arrival station, departure station and arrival track
                    WelcomeToCard(
                        Modifier.padding(top = 8.dp),
                        journey.arrival.station.name,
                        journey.departure.station.name,
                        journey.arrival.track.actual,
                        composer,
                        6,
                        0
                    )
                }, `$composer`, 54),
                `$composer`,
                196608,
                30
            )
        }
    }

}

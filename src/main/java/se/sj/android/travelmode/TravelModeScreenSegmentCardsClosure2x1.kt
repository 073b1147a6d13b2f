/*
 * Bundles everything a PlacementCard needs into a composable function object that takes an
 * AnimatedVisibilityScope, so a caller can hand it over as animated content. Invoking it draws the
 * card with an 8 dp top gap.
 */
package se.sj.android.travelmode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.travelmode.cards.PlacementCard
import se.sj.android.travelmode.model.TravelModeJourney

/**
 * Each constructor value is kept as given and passed on unchanged every time the object is
 * invoked. The scope argument is never read.
 */
internal class TravelModeScreenSegmentCardsClosure2x1(
    private val segment: TravelModeJourney.Segment,
    private val numberOfPassengers: Int,
    private val journeyIdentifier: JourneyIdentifier,
    private val isSJPrioAvailable: Boolean,
    private val onShowSjPrio: () -> Unit,
    private val onShowValidateTicket: (JourneyIdentifier) -> Unit,
    private val seatMapAvailable: Boolean,
    private val onShowSeatMap: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The placements and the segment identifier both come from the same captured segment, so
        // the card always shows that one segment's data.
        PlacementCard(
            modifier = Modifier.padding(top = 8.dp),
            numberOfPassengers = numberOfPassengers,
            placements = segment.placements,
            journeyIdentifier = journeyIdentifier,
            segmentIdentifier = segment.identifier,
            isSJPrioAvailable = isSJPrioAvailable,
            onShowSjPrio = onShowSjPrio,
            onShowValidateTicket = onShowValidateTicket,
            seatMapAvailable = seatMapAvailable,
            onShowSeatMap = onShowSeatMap,
        )
    }

}

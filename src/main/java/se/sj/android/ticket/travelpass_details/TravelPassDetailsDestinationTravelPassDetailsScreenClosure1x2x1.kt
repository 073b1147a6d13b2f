/*
 * Renders the trips-left indicator as one lazy list item, reading everything from the
 * TravelPassContentState captured at construction; the LazyItemScope argument goes unused.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x1(
    private val state: TravelPassContentState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        TripsLeftIndicator(
            theme = state.travelPassCardTheme,
            tripsUsed = state.travelPass?.tripCounter?.currentValue ?: 0,
            maxTrips = state.travelPass?.tripCounter?.maximumValue ?: 0,
            tripsRemaining = state.travelPass?.tripCounter?.remainingTripsCount ?: 0,
            expired = state.expired,
        )
    }
}

/*
 * Renders the travel pass card as one lazy list item, using the card theme and expired flag from
 * the captured TravelPassContentState.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x2(
    private val state: TravelPassContentState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        TravelPassCard(
            modifier = Modifier,
            theme = state.travelPassCardTheme,
            expired = state.expired,
        )
    }
}

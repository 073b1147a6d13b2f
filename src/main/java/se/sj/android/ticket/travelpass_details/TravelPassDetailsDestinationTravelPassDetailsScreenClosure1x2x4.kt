/*
 * Renders the route text as one lazy list item, offset 16 dp below the item above, from the
 * captured TravelPassContentState.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x4(
    private val state: TravelPassContentState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        TravelPassRoute(
            modifier = Modifier.padding(top = 16.dp),
            travelPassRouteString = state.routeString,
        )
    }
}

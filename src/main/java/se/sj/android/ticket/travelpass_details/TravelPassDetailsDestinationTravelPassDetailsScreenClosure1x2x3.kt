/*
 * Renders the travel pass title as one lazy list item from the captured TravelPassContentState.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TravelPassDetailsDestinationTravelPassDetailsScreenClosure1x2x3(
    private val state: TravelPassContentState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        TravelPassTitle(
            travelPassName = state.travelPassName ?: "",
        )
    }
}

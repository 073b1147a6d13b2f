/*
 * Renders one lazy-list item per segment. The element at the given index is treated as a Segment,
 * and its details are shown with the captured journey's passengers.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.booking.Segment

class PriceDetailsScreenPriceDetailsScreenLambdaLambdaInlinedItemsDefaultClosure3x1x4(
        private val items: List<Any?>,
        private val journeyState: JourneyDetailsState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // This is an unchecked cast, so it throws if the list holds anything other than a non-null
        // Segment.
        val segment = items[index] as Segment
        SegmentDetails(modifier = Modifier.padding(top = 16.dp),
                       state = segment.toSegmentDetailsState(journeyState.passengers))
    }
}

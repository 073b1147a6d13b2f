/*
 * Renders one lazy-list item: a journey heading whose text depends on how many journeys the screen
 * holds and on this journey's direction. The index and both states are captured when the item is
 * built, and the item scope is not used.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.price_details.R
import se.sj.android.ui.compose.components.text.HeadingText

// Heading above a journey; the first journey gets no top padding.
internal class PriceDetailsScreenPriceDetailsScreenClosure2x2x1(
        private val index: Int,
        private val state: PriceDetailsScreenState,
        private val journeyState: JourneyDetailsState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        HeadingText(modifier = Modifier.padding(top = if (index == 0) 0.dp else 16.dp),
                    text = when {
                        // One journey takes priority over direction, so a lone outbound journey
                        // still gets the purchase title and not the outbound one.
                        state.journeys.size == 1 -> stringResource(id = R.string.purchase_priceSummaryScreen_purchaseJourney_title)
                        // Any direction other than OUTBOUND falls through to the return-journey
                        // title.
                        journeyState.journey.direction == SearchJourneyDirection.OUTBOUND -> stringResource(
                                id = R.string.purchase_priceSummaryScreen_outboundJourney_title
                        )
                        else -> stringResource(id = R.string.purchase_priceSummaryScreen_returnJourney_title)
                    },
                    style = MaterialTheme.typography.headlineSmall)
    }
}

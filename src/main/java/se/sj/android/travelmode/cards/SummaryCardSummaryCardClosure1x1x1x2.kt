/*
 * Picks the header of a summary card from a Boolean passed in with an AnimatedContentScope. The
 * header is either a journey status indicator or the route in titleMedium, both taken from the
 * SummaryState captured at construction.
 */
package se.sj.android.travelmode.cards

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.ui.ticket.header.StatusIndicator
import se.sj.android.ticket.shared.ui.ticket.header.journeyStatusIndicatorState

internal class SummaryCardSummaryCardClosure1x1x1x2(
    private val state: SummaryState,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, showStatus: Boolean) {
        // When the flag is true, the indicator state is mapped from
        // state.journeyStatusIndicatorType. When it is false, the route pair is shown instead.
        if (showStatus) {
            StatusIndicator(
                Modifier.padding(start = 16.dp, top = 8.dp),
                state.journeyStatusIndicatorType.journeyStatusIndicatorState()
            )
        } else {
            // The route has 16dp padding at the top and bottom, while the indicator has only 8dp
            // at the top and none at the bottom.
            Route(
                Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                state.route,
                MaterialTheme.typography.titleMedium
            )
        }
    }
}

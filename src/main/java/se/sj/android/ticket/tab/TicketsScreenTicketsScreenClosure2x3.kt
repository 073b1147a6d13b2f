/*
 * Renders the tickets empty state as a composable that takes a Modifier, filling the available
 * space and reserving room at the bottom.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import se.sj.android.ticket.tab.ui.TicketsAndTravelPassesEmptyState
import se.sj.android.ui.compose.theme.activityContentPadding

internal class TicketsScreenTicketsScreenClosure2x3(
  private val fabHeight: Dp,
  private val state: TicketsScreenState,
  private val onShowUsedTickets: () -> Unit,
) : @Composable (Modifier) -> Unit {
  @Composable
  override fun invoke(modifier: Modifier) {
    // The bottom padding is fabHeight plus the content padding, so the empty state stays clear of
    // the button; for example, a 56 dp button with 16 dp padding leaves 72 dp. hasUsedTickets is
    // read from state on each composition.
    TicketsAndTravelPassesEmptyState(
        modifier
            .fillMaxSize()
            .padding(bottom = fabHeight + activityContentPadding),
        state.hasUsedTickets,
        onShowUsedTickets,
    )
  }
}

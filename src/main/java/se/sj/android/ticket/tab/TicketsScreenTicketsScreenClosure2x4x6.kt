/*
 * Builds the lazy-list item holding the screen's action row, stretched to full width with
 * horizontal content padding.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ui.compose.theme.activityContentPadding

internal class TicketsScreenTicketsScreenClosure2x4x6(
  private val state: TicketsScreenState,
  private val onShowUsedTickets: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The scope argument is unused. Only the captured state and callback shape the row, and
   * hasUsedTickets is read afresh on each composition.
   */
  @Composable
  override fun invoke(scope: LazyItemScope) {
    Actions(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = activityContentPadding),
        state.hasUsedTickets,
        onShowUsedTickets,
    )
  }
}

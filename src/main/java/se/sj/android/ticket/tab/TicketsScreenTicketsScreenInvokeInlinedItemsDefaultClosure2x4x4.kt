/*
 * Renders one local traffic ticket for each lazy-list index, looking the ticket up in the captured
 * list. The PDF callback is forwarded unchanged.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.ticket.shared.ui.ticket.LocalTrafficTicket
import se.sj.android.ui.compose.theme.activityContentPadding

class TicketsScreenTicketsScreenInvokeInlinedItemsDefaultClosure2x4x4(
  private val items: List<LocalTrafficTicket>,
  private val onShowLocalTrafficPdf: (String) -> Unit,
  // Changed flags captured from the enclosing composable.
  dirty: Int
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // The index must lie within items; get throws for any index outside the list.
    val ticket: LocalTrafficTicket = items.get(index)
    // The two padding calls stack, so the same content padding is applied on both sides and below
    // each ticket.
    LocalTrafficTicket(
        Modifier
            .padding(bottom = activityContentPadding)
            .padding(horizontal = activityContentPadding),
        ticket,
        onShowLocalTrafficPdf
    )
  }
}

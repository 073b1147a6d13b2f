/*
 * Content lambda for one lazy-list item: given a segment key and its route, it draws a Leg only
 * when the key is an Old identifier.
 */
package se.sj.android.ticket.validate_ticket.old

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Route
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

internal class OldValidateTicketBottomSheetBottomSheetContentClosure1x2x1x1(
  private val key: TicketSegmentIdentifier,
  private val route: Route,
  private val onShowOldValidateTicket: (TicketSegmentIdentifier.Old) -> Unit,
  // Compose change flags of the enclosing composable
  private val dirty: Int,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // Other identifier kinds leave the item empty, and the smart cast lets Leg take key as
    // TicketSegmentIdentifier.Old.
    if (key is TicketSegmentIdentifier.Old) {
      Leg(
        key = key,
        route = route,
        onShowOldValidateTicket = onShowOldValidateTicket,
      )
    }
  }
}

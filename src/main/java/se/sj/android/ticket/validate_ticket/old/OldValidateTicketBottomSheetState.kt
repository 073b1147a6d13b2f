/*
 * Pairs the segment list for a modal bottom sheet with the sheet's state; both methods suspend, so
 * they must run in a coroutine.
 */
package se.sj.android.ticket.validate_ticket.old

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import se.sj.android.fagus.model.shared.Route
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier

data class OldValidateTicketBottomSheetState(
  val segments: MutableState<List<Pair<TicketSegmentIdentifier, Route>>>,
  val sheetState: ModalBottomSheetState,
) {
  suspend fun show(segments: List<Pair<TicketSegmentIdentifier, Route>>) {
    this.segments.value = segments
    sheetState.show()
  }

  /**
   * Clearing the list after hide() returns keeps the rows in place while the sheet animates
   * closed.
   */
  suspend fun hide() {
    sheetState.hide()
    segments.value = emptyList()
  }
}

/*
 * Keeps one stored composable lambda that renders JourneyTicket from TicketState.preview(), so the
 * ticket can be drawn without live data.
 */
package se.sj.android.ticket.tab

import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState

object `ComposableSingletons$JourneyTicketKt` {
  /**
   * Every handler except the shared preview ticket click listener is a no-op that ignores its
   * arguments.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    JourneyTicket(
      state = TicketState.preview(),
      ticketClickListener = previewTicketClickListener,
      reportCancellationClickListener = { _, _ -> }, rejectTicketClickListener = {
          _,
          _,
          -> },
      reloadTicketsClickListener = { },
      availableSeatReservationsClickListener = { },
    )
  }
}

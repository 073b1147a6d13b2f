/*
 * Pairs one ticket's summary with the identifier of the segment it belongs to.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import se.sj.android.ticket.shared.repository.SegmentIdentifier
import se.sj.android.ticket.validate_ticket.ui.TicketSummaryState

data class TicketState(
  val summary: TicketSummaryState,
  val segmentIdentifier: SegmentIdentifier,
)

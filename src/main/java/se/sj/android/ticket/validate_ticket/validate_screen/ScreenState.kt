/*
 * Carries the validate screen's data: segments, their routes, tickets grouped by segment, and the
 * index of the segment shown.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import se.sj.android.fagus.model.shared.Route
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment

internal data class ScreenState(
  val segments: List<TrafficInfoAdjustedSegment>,
  val segmentRoutes: List<Route>,
  val tickets: Map<TrafficInfoAdjustedSegment, List<TicketState>>,
  val currentSegmentIndex: Int,
)

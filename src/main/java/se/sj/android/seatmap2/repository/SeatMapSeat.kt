/*
 * Immutable description of one seat: a two-part string id, a normalized and a raw frame, direction
 * flags, availability flags and its properties.
 */
package se.sj.android.seatmap2.repository

data class SeatMapSeat(
  val seatId: Pair<String, String>,
  val isReversed: Boolean,
  val normalizedFrame: SeatFrame,
  val frame: SeatFrame,
  val isUncertain: Boolean,
  val isSelectable: Boolean,
  val isBlocked: Boolean,
  val isWheelChair: Boolean,
  val seatProperties: List<SeatMapSeatProperty>,
  val goingForwards: Boolean,
)

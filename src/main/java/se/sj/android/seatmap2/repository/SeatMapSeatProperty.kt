/*
 * Seat property value; as a data class, equality compares category, code and description.
 */
package se.sj.android.seatmap2.repository

data class SeatMapSeatProperty(
  val category: String,
  val code: String,
  val description: String,
)

/*
 * Holds one remotely received seat, where the blocked flag, the reversed flag and the seat number
 * may be null.
 */
package se.sj.android.seatmap2.repository

data class RemoteSeatMapSeat(
  val blocked: Boolean?,
  val reversed: Boolean?,
  val seatNumber: String?,
  val carriageSeatProperties: List<SeatMapSeatProperty>
)

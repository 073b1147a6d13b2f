/*
 * Raw carriage data whose type and reversed flag may be null, carrying remote seats and comforts.
 */
package se.sj.android.seatmap2.repository

data class SeatMapCarriagesResponse(
  val carriageNumber: String,
  val petraType: String?,
  val reversed: Boolean?,
  val remoteSeats: List<RemoteSeatMapSeat>,
  val carriageComforts: List<String>
)

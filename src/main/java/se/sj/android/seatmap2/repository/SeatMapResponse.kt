/*
 * Immutable data holder for a booking's seat map: its carriages, passengers' seats, seat
 * properties and a map of selectable seats.
 */
package se.sj.android.seatmap2.repository

data class SeatMapResponse(
  val bookingId: String,
  val seatMapInstanceId: String,
  val carriages: List<SeatMapCarriagesResponse>,
  val passengerSeats: List<SeatMapPassengerSeat>,
  val seatProperties: List<SeatMapSeatProperty>,
  val seatsPossibleToSelect: Map<String, List<String>>,
)

/*
 * Holds a carriage's number, type, orientation and seats; comforts default to an empty list when
 * omitted.
 */
package se.sj.android.seatmap2.repository

import se.sj.android.seatmap2.CarriageType

data class SeatMapCarriage(
  val isReversed: Boolean,
  val carriageType: CarriageType,
  val carriageNumber: String,
  val seats: List<SeatMapSeat>,
  val comforts: List<String> = emptyList()
)

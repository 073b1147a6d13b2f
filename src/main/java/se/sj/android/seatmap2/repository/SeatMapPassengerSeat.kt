/*
 * A passenger's seat on the seat map, identified both as a carriage and seat pair and as separate
 * strings; preview builds a fixed sample with no seat properties.
 */
package se.sj.android.seatmap2.repository

import kotlin.collections.emptyList

data class SeatMapPassengerSeat(
    val name: String?,
    val passengerId: String,
    val seatId: Pair<String, String>,
    val carriageNumber: String,
    val seatNumber: String,
    val seatProperties: List<SeatMapSeatProperty>
) {
    companion object {
        fun preview() = SeatMapPassengerSeat(
            name = "name",
            passengerId = "passengerID",
            seatId = "4" to "15",
            carriageNumber = "4",
            seatNumber = "16",
            seatProperties = emptyList()
        )
    }
}

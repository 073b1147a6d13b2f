/*
 * A booking's seat map: carriages, passenger seats, seat properties, and a map from string keys to
 * the seat strings that can be selected.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class GetSeatMapResponse(
    val bookingId: String,
    val seatMapInstanceId: String,
    val carriages: List<ApiSeatMapCarriage>,
    val passengerSeats: List<ApiSeatMapPassengerSeat>,
    val seatProperties: List<ApiSeatMapSeatProperty>,
    val seatsPossibleToSelect: Map<String, List<String>>,
)

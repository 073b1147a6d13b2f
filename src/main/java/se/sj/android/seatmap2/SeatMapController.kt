package se.sj.android.seatmap2

import javax.inject.Inject

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapRepository
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.seatmap2.repository.SeatMapState

/**
 * Seat-map controller for a booking being made: fetches the seat map and saves the chosen seats
 * through the seat-map repository.
 */
class SeatMapController @Inject constructor(
    private val repository: SeatMapRepository,
) : BaseSeatMapController<Booking>() {

    override suspend fun updateSeats(bookingId: String, seatMapInstanceId: String, seats: List<SeatMapPassengerSeat>): Booking =
        repository.updateSelectedSeats(bookingId, seatMapInstanceId, seats)

    override suspend fun getSeatMap(bookingId: String, seatMapSearchId: String, selectedSeatProperty: SeatMapSeatProperty?): SeatMapState =
        repository.fetchSeatMap(bookingId, seatMapSearchId, selectedSeatProperty)
}

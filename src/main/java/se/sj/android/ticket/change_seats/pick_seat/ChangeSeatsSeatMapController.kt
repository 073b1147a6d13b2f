/*
 * Adapts the shared seat-map controller to changing seats on an existing booking. Seat choices are
 * written through the seat-map repository, and the booking is then reloaded through the journey
 * repository, so callers get the refreshed Booking. Seat maps are fetched with the selected
 * property held by the base controller.
 */
package se.sj.android.ticket.change_seats.pick_seat

import javax.inject.Inject

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.seatmap2.BaseSeatMapController
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapRepository
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.ticket.shared.repository.JourneyRepository

class ChangeSeatsSeatMapController @Inject constructor(
    private val repository: SeatMapRepository,
    private val journeyRepository: JourneyRepository,
) : BaseSeatMapController<Booking>() {

    override suspend fun updateSeats(bookingId: String, seatMapInstanceId: String, seats: List<SeatMapPassengerSeat>): Booking {
        val booking = repository.updateSelectedSeats(bookingId, seatMapInstanceId, seats)
        // Only the booking ID from the seat update is used; the Booking returned is whatever the
        // journey repository yields for that ID.
        return journeyRepository.updateBooking(booking.bookingId)
    }

    override suspend fun getSeatMap(bookingId: String, seatMapSearchId: String, selectedSeatProperty: SeatMapSeatProperty?): SeatMapState {
        // Uses the controller's current selection rather than the passed property
        return repository.fetchSeatMap(bookingId, seatMapSearchId, selectedSeatMapSeatProperty.value)
    }
}

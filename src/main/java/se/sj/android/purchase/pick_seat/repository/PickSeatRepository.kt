/*
 * Reads seat options through the journey search API and writes seat choices to a provisional
 * booking through the booking API. The two calls share no state beyond the injected API clients.
 */
package se.sj.android.purchase.pick_seat.repository

import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.api.booking.ApiUpdateSegmentSeat
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.pick_seat.model.SeatOptions

@Singleton
class PickSeatRepository @Inject constructor(
    private val journeySearchApi: JourneySearchApi,
    private val bookingApi: BookingApi,
) {

    /**
     * Maps each returned segment with asSeatOptions and keeps the order the API gives.
     */
    suspend fun getSeatOptions(seatTokenId: String): List<SeatOptions> =
        journeySearchApi.getAvailableSeatOptions(seatTokenId)
            .seatOptions
            .map { it.asSeatOptions() }

    /**
     * Returns the booking as the API reports it after the update.
     */
    suspend fun updateSeats(bookingId: String, updateSegmentSeat: List<ApiUpdateSegmentSeat>): Booking =
        bookingApi.updateSeatsOnProvisionalBooking(bookingId, updateSegmentSeat)
            .asBooking()
}

package se.sj.android.seatmap2.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import se.sj.android.fagus.api.booking.ApiSeatMapSelectedSeat
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking

class SeatMapRepository @Inject constructor(private val api: BookingApi, @ApplicationContext private val context: Context) : BaseSeatMapRepository() {
    suspend fun fetchSeatMap(
        bookingId: String?,
        seatMapSearchId: String?,
        selectedSeatProperty: SeatMapSeatProperty?
    ): SeatMapState {
        // A null property sends no property code with the request, and the same property is passed
        // on to build the state.
        val chosenSeatPropertyCode = selectedSeatProperty?.code
        val apiSeatMapResponse = api.getSeatMap(bookingId, seatMapSearchId, chosenSeatPropertyCode)
        val seatMapResponse = asSeatMapResponse(apiSeatMapResponse)
        return createSeatMapState(context, seatMapResponse, selectedSeatProperty)
    }

    suspend fun updateSelectedSeats(
        bookingId: String?,
        seatMapInstanceId: String?,
        seats: List<SeatMapPassengerSeat>
    ): Booking {
        // Each passenger seat becomes one API entry. Carriage and seat numbers are read from
        // seatId through the base repository's getters, not from carriageNumber or seatNumber.
        val apiSelectedSeats = seats.map {
            ApiSeatMapSelectedSeat(
                passengerCode = it.passengerId,
                carriageNumber = getCarriageNumber(it.seatId),
                seatNumber = getSeatNumber(it.seatId)
            )
        }
        // The response's booking is mapped together with its bookingId, so the caller gets the
        // updated booking.
        return api.updateSelectedSeats(bookingId, seatMapInstanceId, apiSelectedSeats).let {
            it.booking.asBooking(it.bookingId)
        }
    }
}

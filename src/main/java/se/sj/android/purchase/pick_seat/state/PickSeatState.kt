package se.sj.android.purchase.pick_seat.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.booking.Booking

/**
 * pickSeatParameters is mutable and the booking is replaced through setBooking; booking has no
 * default, so it needs a value before first read.
 */
interface PickSeatState {

    @Parcelize
    data class PickSeatParameters(
        val serviceIdentifier: String = "",
        val seatTokenId: String = "",
    ) : Parcelable

    var pickSeatParameters: PickSeatParameters
    val booking: Booking
    fun setBooking(booking: Booking)
}

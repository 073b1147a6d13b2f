package se.sj.android.ticket.change_seats.configure

import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus

/**
 * Only CONFIRMED bookings become Success.
 */
private fun Booking.asBookingState(): ChangeSeatConfigureViewModel.BookingState {
    return when {
        // CHANGED is checked before the CONFIRMED test, so an already-changed booking gets its own
        // error instead of the generic illegal-status one.
        bookingStatus == BookingStatus.CHANGED ->
            ChangeSeatConfigureViewModel.BookingState.Error.AlreadyInChangedState
        bookingStatus != BookingStatus.CONFIRMED ->
            ChangeSeatConfigureViewModel.BookingState.Error.IllegalBookingStatus
        else -> ChangeSeatConfigureViewModel.BookingState.Success(this)
    }
}

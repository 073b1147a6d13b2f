/*
 * Read and write access to the shared booking for the seat-picking step.
 */
package se.sj.android.ticket.change_seats

import se.sj.android.fagus.model.booking.Booking

interface PickSeatState {
    var booking: Booking
}

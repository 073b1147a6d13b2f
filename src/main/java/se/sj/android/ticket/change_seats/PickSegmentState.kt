/*
 * Read-only view of the shared booking for the segment-picking step.
 */
package se.sj.android.ticket.change_seats

import se.sj.android.fagus.model.booking.Booking

interface PickSegmentState {
    val booking: Booking
}

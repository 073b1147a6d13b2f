/*
 * Holds the text entered for a journey import, the booking number and the reference, each with its
 * own validation error, which is null when the field has none.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.BookingNumberError
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.JourneyReferenceError

data class ImportJourneyState(
    val bookingNumber: String,
    val reference: String,
    val bookingNumberError: BookingNumberError?,
    val referenceError: JourneyReferenceError?,
)

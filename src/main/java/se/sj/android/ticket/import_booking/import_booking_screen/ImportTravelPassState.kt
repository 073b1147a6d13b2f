/*
 * Holds the travel pass number and reference as entered for a travel pass import, each with its
 * own validation error, which is null when that field has none.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.TravelPassNumberError
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.TravelPassReferenceError

data class ImportTravelPassState(
    val travelPassNumber: String,
    val reference: String,
    val travelPassNumberError: TravelPassNumberError?,
    val referenceError: TravelPassReferenceError?,
)

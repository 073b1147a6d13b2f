/*
 * Names the two kinds of import on offer: a journey or a travel pass.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

enum class ImportOption {
    Journey,
    TravelPass
}

/*
 * Screen state holding the imported travel pass, or null when absent.
 */
package se.sj.android.ticket.import_booking.result_screen

import se.sj.android.ticket.shared.travelpass.TravelPass

internal data class ImportTravelPassResultScreenState(
  val travelPass: TravelPass?,
)

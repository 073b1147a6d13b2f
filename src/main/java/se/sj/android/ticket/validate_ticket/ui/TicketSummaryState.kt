/*
 * Gathers what one ticket summary needs for display: preformatted text such as travel time and
 * passenger name, plus seat, flexibility and comfort models.
 */
package se.sj.android.ticket.validate_ticket.ui

import se.sj.android.fagus.model.booking.RemoteItemDetail
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.Seat

/**
 * Nullable fields can be absent for a given ticket, so readers must handle a null seat, barcode,
 * PDF link or reference.
 */
data class TicketSummaryState(
  val travelTime: String,
  val travelTimeContentDescription: String,
  val remoteItemDetail: RemoteItemDetail?,
  val passengerName: String,
  val service: String,
  val seat: Seat?,
  val passengerType: String,
  val flexibility: Flexibility,
  val comfort: Comfort,
  val compartmentComfort: CompartmentComfort?,
  val barcode: String?,
  val pdfTicketUrl: String?,
  val ticketNumber: String?,
  val interRailReference: String?,
)

/*
 * Carries the ticket id, train number, departure time and station pair that identify a train to
 * monitor.
 */
package se.sj.android.ticket.shared.repository

import java.time.LocalDateTime

internal data class MonitoredTrainParameters(
  val ticketId: String,
  val trainNumber: String,
  val departureTime: LocalDateTime,
  val fromStationId: String,
  val toStationId: String,
)

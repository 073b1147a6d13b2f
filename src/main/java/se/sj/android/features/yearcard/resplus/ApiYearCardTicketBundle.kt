/*
 * Serializable model of a ticket bundle tied to one device, carrying its creation time, an mtb
 * string and its tickets.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiYearCardTicketBundle(
  val ticketBundleId: String,
  val deviceId: String,
  val createdAt: String,
  val mtb: String,
  val tickets: List<ApiYearCardResplusTicket>,
)

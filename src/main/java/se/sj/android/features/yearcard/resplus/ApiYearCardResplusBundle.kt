/*
 * Serializable record of one ticket bundle: its id, device, creation-time string, mtb and its
 * tickets.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
data class ApiYearCardResplusBundle(
  val ticketBundleId: String,
  val deviceId: String,
  val createdAt: String,
  val mtb: String,
  val tickets: List<ApiYearCardResplusTicket>,
)

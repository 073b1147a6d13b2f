/*
 * Serializable ticket entry grouping several ticket ID strings under one integer pid.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
data class ApiYearCardResplusTicket(
  val pid: Int,
  val ticketIds: List<String>,
)

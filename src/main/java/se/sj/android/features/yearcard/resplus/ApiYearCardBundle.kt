// Written for the build: the year card part of the barcode response, as YearCardRepository reads it.
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiYearCardBundle(
  val ticketBundle: ApiYearCardTicketBundle? = null,
  val unavailableReason: String = "",
)

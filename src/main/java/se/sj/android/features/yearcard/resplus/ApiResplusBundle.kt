// Written for the build: one Resplus operator's part of the barcode response, as YearCardRepository reads it.
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiResplusBundle(
  val ticketDisplayIdentifier: String,
  val ticketBundle: ApiYearCardResplusBundle? = null,
  val unavailableReason: String = "",
)

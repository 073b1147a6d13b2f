// Written for the build: the card part of the year card barcode request, as YearCardRepository builds it.
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
data class YearCardResplusCardParameter(
  val cardId: String,
  val startDate: String,
  val endDate: String,
)

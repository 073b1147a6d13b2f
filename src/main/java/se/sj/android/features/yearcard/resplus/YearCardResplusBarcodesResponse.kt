// Written for the build: the barcode response for a year card and its Resplus operators, as YearCardRepository reads and stores it.
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class YearCardResplusBarcodesResponse(
  val yearCard: ApiYearCardBundle,
  val resplusBundles: List<ApiResplusBundle>? = null,
)

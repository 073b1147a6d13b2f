/*
 * Describes one serializable offer with nullable id, prices and compartment size, two mixed flags
 * and two lists, and adds a shared constant for when nothing is offered.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiFlexibilityOffer(
  val available: Boolean,
  val offerId: String?,
  val journeyPrices: ApiJourneyPrices?,
  val journeyPointPrices: ApiJourneyPointPrices?,
  val mixedComfort: Boolean,
  val mixedFlex: Boolean,
  val salesCategoryUsps: List<ApiSalesCategoryUsp>,
  val compartmentSize: String?,
  val offerInformation: List<ApiOfferInformation>,
) {
  companion object {
    /**
     * Shared empty value: available and both mixed flags are false, every nullable field is null
     * and both lists are empty, usable wherever a non-null offer is required.
     */
    val NO_OFFER = ApiFlexibilityOffer(
      available = false,
      offerId = null,
      journeyPrices = null,
      journeyPointPrices = null,
      mixedComfort = false,
      mixedFlex = false,
      salesCategoryUsps = emptyList(),
      compartmentSize = null,
      offerInformation = emptyList(),
    )
  }
}

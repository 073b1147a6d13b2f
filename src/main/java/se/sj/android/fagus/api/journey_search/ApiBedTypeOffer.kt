/*
 * Holds one bed type offer from a journey search response as a serializable data class, with
 * optional prices and sales points and comfort types keyed by string.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * None of these properties has a default, so a decoded payload must contain every key, with null
 * allowed only for the nullable ones, unless the Json configuration relaxes this.
 */
@Serializable
data class ApiBedTypeOffer(

    val hasContractPrice: Boolean,
    val pointPriceFrom: ApiPointPriceFrom?,
    val available: Boolean,
    val priceFrom: ApiPriceFrom?,
    val comfortTypes: Map<String, ApiComfortType>,
    val salesCategoryUsps: List<ApiSalesCategoryUsp>?,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasFamilyDiscountPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val hasLastMinutePrice: Boolean
)

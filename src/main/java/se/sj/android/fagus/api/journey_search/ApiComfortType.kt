/*
 * Immutable, serializable record of one comfort type's availability, price-kind flags, optional
 * starting prices and flexibility offers.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key must appear in the input;
 * nullable properties accept an explicit null but not an absent key.
 */
@Serializable
data class ApiComfortType(
    val hasContractPrice: Boolean,
    val pointPriceFrom: ApiPointPriceFrom?,
    val flexibilities: ApiFlexibilityOffers,
    val available: Boolean,
    val priceFrom: ApiPriceFrom?,
    val salesCategoryUsps: List<ApiSalesCategoryUsp>?,
    val compartmentInformationType: String?,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasFamilyDiscountPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val hasLastMinutePrice: Boolean,
)

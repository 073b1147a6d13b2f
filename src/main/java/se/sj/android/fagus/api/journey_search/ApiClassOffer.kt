/*
 * Models one travel class's offer in a journey search result: its availability, its offers per
 * flexibility level, optional cash and point starting prices, and flags for special price kinds,
 * with a ready-made unavailable value.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under a default Json setup a decoded payload must supply every
 * field, including the nullable prices.
 */
@Serializable
data class ApiClassOffer(
    val available: Boolean,
    val flexibilities: ApiFlexibilityOffers,
    val priceFrom: ApiPriceFrom?,
    val pointPriceFrom: ApiPointPriceFrom?,
    val hasContractPrice: Boolean,
    val salesCategoryUsps: List<ApiSalesCategoryUsp>,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasFamilyDiscountPrice: Boolean,
    val hasLastMinutePrice: Boolean,
    val hasInterRailPrice: Boolean,
) {

    companion object {
        /**
         * One shared unavailable value: every flag is false, both prices are null, the USP list is
         * empty, and each flexibility level uses ApiFlexibilityOffer.NO_OFFER.
         */
        val NO_OFFER = ApiClassOffer(
            available = false,
            flexibilities = ApiFlexibilityOffers(
                noFlex = ApiFlexibilityOffer.NO_OFFER,
                semiFlex = ApiFlexibilityOffer.NO_OFFER,
                fullFlex = ApiFlexibilityOffer.NO_OFFER,
            ),
            priceFrom = null,
            pointPriceFrom = null,
            hasContractPrice = false,
            salesCategoryUsps = emptyList(),
            hasPromotionPrice = false,
            hasPromotionNonDiscount = false,
            hasFamilyDiscountPrice = false,
            hasLastMinutePrice = false,
            hasInterRailPrice = false,
        )
    }

}

/*
 * Holds one deserialized seat offer: its offers, optional money and point starting prices, and
 * flags marking which special price types apply.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * Only offers has a default, ApiOffers(), so it may be missing from the input, while every other
 * field must be present.
 */
@Serializable
data class ApiSeatOffers(
        val offers: ApiOffers = ApiOffers(),
        val priceFrom: ApiPriceFrom?,
        val pointPriceFrom: ApiPointPriceFrom?,
        val hasContractPrice: Boolean,
        val hasPromotionPrice: Boolean,
        val hasPromotionNonDiscount: Boolean,
        val hasFamilyDiscountPrice: Boolean,
        val hasLastMinutePrice: Boolean,
        val hasInterRailPrice: Boolean
)

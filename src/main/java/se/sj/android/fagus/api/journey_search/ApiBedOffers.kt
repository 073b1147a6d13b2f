/*
 * Models serializable bed offers: bed type offers keyed by string, optional starting prices, and
 * flags marking which special price kinds occur.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * Property names serve as serialized keys, so renaming one changes the expected format.
 */
@Serializable
data class ApiBedOffers(
    val offers: Map<String, ApiBedTypeOffer>,
    val priceFrom: ApiPriceFrom?,
    val pointPriceFrom: ApiPointPriceFrom?,
    val hasContractPrice: Boolean,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasFamilyDiscountPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val hasLastMinutePrice: Boolean,
)

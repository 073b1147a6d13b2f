package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * The offers of one departure for the searched passengers.
 */
@Serializable
data class ApiOffersResponse(
    val seatOffers: ApiSeatOffers,
    val bedOffers: ApiBedOffers,
    val availabilities: List<ApiAvailabilities> = emptyList(),
    val priceFrom: ApiPriceFrom?,
    val pointPriceFrom: ApiPointPriceFrom?,
    val hasContractPrice: Boolean,
    val hasCompartmentPrice: Boolean?,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasLastMinutePrice: Boolean,
    val hasFamilyDiscountPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val departureStatus: List<String>? = null,
)

package se.sj.android.aem.api.model

import kotlinx.serialization.Serializable

/**
 * Selling points of full flexibility, by kind of journey.
 */
@Serializable
data class FlexibilityUspFullFlexResponse(
    val sjEuroNight: FlexibilityUspFullFlexItemResponse? = null,
    val sjHighSpeedTrain: FlexibilityUspFullFlexItemResponse? = null,
    val sjMixOfTrains: FlexibilityUspFullFlexItemResponse? = null,
)

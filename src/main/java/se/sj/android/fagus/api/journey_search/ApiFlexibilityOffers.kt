package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * The offers of one class or comfort, one for each flexibility.
 */
@Serializable
data class ApiFlexibilityOffers(
    val noFlex: ApiFlexibilityOffer,
    val semiFlex: ApiFlexibilityOffer,
    val fullFlex: ApiFlexibilityOffer,
)

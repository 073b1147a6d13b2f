/*
 * Class offers per comfort; a comfort missing from the JSON becomes ApiClassOffer.NO_OFFER instead
 * of null.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiOffers(
    val secondClass: ApiClassOffer = ApiClassOffer.NO_OFFER,
    val secondClassCalm: ApiClassOffer = ApiClassOffer.NO_OFFER,
    val firstClass: ApiClassOffer = ApiClassOffer.NO_OFFER,
)

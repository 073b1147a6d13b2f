/*
 * Body that validatePromoCode posts: the promo code and the customer ids, both nullable.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoCodeRequest(
    val promoCode: String?,
    val customerIds: List<String>?,
)

/*
 * Loyalty card data for journey search; the number may be null, and a missing type decodes as
 * SJ_PRIO.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiCardSearchLoyaltyCard(
    val loyaltyCardId: String,
    val loyaltyCardNumber: String?,
    val memberLevel: String,
    val memberAge: Int,
    val type: String = "SJ_PRIO"
)

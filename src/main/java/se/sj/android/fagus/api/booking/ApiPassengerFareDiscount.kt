/*
 * Holds one passenger fare discount in a form kotlinx.serialization can encode and decode.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class ApiPassengerFareDiscount(
    val code: String,
    val amount: Double,
    val promoCodes: List<String>,
    val type: String,
    val description: String,
    val unlockedByPromotionCode: Boolean,
)

/*
 * A promo discount by name, with its amount as a string.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromoDiscount(
    val name: String,
    val amount: String,
)

/*
 * A serializable discount record whose four fields are all required, non-null strings, amount
 * included.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiFamilyDiscount(
    val code: String,
    val amount: String,
    val type: String,
    val name: String,
)

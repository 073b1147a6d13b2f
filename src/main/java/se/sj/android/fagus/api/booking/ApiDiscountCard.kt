/*
 * Serializable model of a discount card; both fields must be present when decoding.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable data class ApiDiscountCard(
    val code: String,
    val identifier: String,
)

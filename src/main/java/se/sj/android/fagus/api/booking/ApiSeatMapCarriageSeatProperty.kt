/*
 * A seat property of a carriage: optional category, code and description.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiSeatMapCarriageSeatProperty(
    val category: String?,
    val code: String?,
    val description: String?,
)

/*
 * Describes a filter by name, type, allowed usages and optional value lists.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiFilterConfig(
    val filterName: String,
    val filterType: String,
    val defaultValues: List<String>? = null,
    val possibleEnumValues: List<String>? = null,
    val allowedUsages: List<String>
)

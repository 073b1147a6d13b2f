/*
 * Ties one special need to a passenger id within a rebook search.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiRebookSearchRequestSpecialNeed(
    val passengerId: String,
    val specialNeed: String,
)

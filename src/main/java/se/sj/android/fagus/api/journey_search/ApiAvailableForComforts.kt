/*
 * Integer per comfort (second class, second class calm, first class), each null when missing from
 * the JSON.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

@Serializable
data class ApiAvailableForComforts(
    val secondClass: Int? = null,
    val secondClassCalm: Int? = null,
    val firstClass: Int? = null,
)

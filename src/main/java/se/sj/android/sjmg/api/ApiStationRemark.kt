/*
 * Serializable station remark: a code, a description and nullable metadata strings.
 */
package se.sj.android.sjmg.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiStationRemark(
    val code: String,
    val description: String,
    val metaData: List<String>?,
)

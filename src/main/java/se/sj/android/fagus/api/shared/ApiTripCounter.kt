package se.sj.android.fagus.api.shared

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Trips on a multiride travel pass: count is the number of trips left out of maximumValue.
 */
@Serializable
data class ApiTripCounter(
    val unlimited: Boolean,
    @SerialName("currentValue") val count: Int?,
    val maximumValue: Int?,
)

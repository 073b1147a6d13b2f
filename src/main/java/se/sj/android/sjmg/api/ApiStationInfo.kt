/*
 * Serializable status of a train at one station: remarks, delay and cancellation flags, time,
 * track, bus replacement.
 */
package se.sj.android.sjmg.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiStationInfo(
    val remarks: List<ApiStationRemark>,
    val isDelayed: Boolean?,
    val isCancelled: Boolean,
    @Serializable(with = ApiTrainTimeSerializer::class)
    val time: ApiTrainTime?,
    val track: ApiTrack?,
    val isReplacedByBus: Boolean
)

package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

/** Origin and destination stations of a trip, with optional short names. */
@Serializable
data class ApiTrajectory(
    val originStationCode: String,
    val originStationName: String,
    val originShortName: String?,
    val destinationStationCode: String,
    val destinationStationName: String,
    val destinationShortName: String?,
)

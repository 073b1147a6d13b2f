// Written for this build: the route of an old Movingo travel pass, as ApiSJMGMovingoTravelPass decodes it.
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
data class ApiSJMGMovingoTrajectory(
    val originStationCode: String,
    val originStationName: String,
    val destinationStationCode: String,
    val destinationStationName: String,
)

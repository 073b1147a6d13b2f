/*
 * Holds a station decoded from JSON, reading the key uicStationCode into id and keeping
 * coordinates as strings.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiStation(
    @SerialName("uicStationCode")
    val id: String?,
    val name: String?,
    val shortName: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
)

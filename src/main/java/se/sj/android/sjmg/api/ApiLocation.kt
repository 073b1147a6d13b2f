/*
 * Holds a latitude and longitude pair decoded from the API's JSON; both values are required.
 */
package se.sj.android.sjmg.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiLocation(
    val latitude: Double,
    val longitude: Double,
)

/*
 * Holds one station record decoded by kotlinx.serialization; city, type, distance and location may
 * be null.
 */
package se.sj.android.sjmg.api

import kotlinx.serialization.Serializable

/**
 * Keys are matched by property name, so renaming a property changes the key it expects.
 */
@Serializable
data class ApiStation(
        val id: Int,
        val stationName: String,
        val city: String?,
        val stationType: String?,
        val distanceFromBaseLocation: Int?,
        val countryCode: String,
        val locationCode: String,
        val location: ApiLocation?
)

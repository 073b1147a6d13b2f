/*
 * Pairs a location code with a display name, which is taken from Stations by that code when found
 * and otherwise from the SJMG name passed in.
 */
package se.sj.android.traffic

import se.sj.android.api.Stations

data class TrafficTrainStation(
    val name: String,
    val locationCode: String
) {
    constructor(
        stations: Stations,
        sjmgName: String,
        locationCode: String
    ) : this(
        name = stations.findBySJMGLocationCode(locationCode)?.name() ?: sjmgName,
        locationCode = locationCode
    )
}

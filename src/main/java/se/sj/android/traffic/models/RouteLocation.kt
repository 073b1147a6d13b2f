/*
 * Holds one route point with an optional station name and flags; isStation is true exactly when a
 * name is present.
 */
package se.sj.android.traffic.models

import com.google.android.gms.maps.model.LatLng

data class RouteLocation constructor(
    val coordinate: LatLng,
    val stationName: String? = null,
    @get:JvmName("hasReplacementRemarks")
    val hasReplacementRemarks: Boolean = false,
    val isCancelled: Boolean = false,
) {

    val isStation: Boolean = stationName != null
}

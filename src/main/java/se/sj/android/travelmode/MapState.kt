/*
 * Holds the map's stops and the train's position, either of which may be unknown.
 */
package se.sj.android.travelmode

import com.google.android.gms.maps.model.LatLng

data class MapState(
    val stops: List<MapStop>?,
    val trainPosition: LatLng?,
)

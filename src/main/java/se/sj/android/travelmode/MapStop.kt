package se.sj.android.travelmode

import com.google.android.gms.maps.model.LatLng

/**
 * One station drawn on the travel mode map. A stop known only as the origin or destination of a
 * segment without stop list keeps the defaults: not passed, not cancelled, no replacement remark.
 */
data class MapStop(
    val latLng: LatLng,
    val stationName: String,
    val isIntermediateStop: Boolean,
    val isActive: Boolean = false,
    val isArrived: Boolean = false,
    val isDepartureCancelled: Boolean = false,
    val isArrivalCancelled: Boolean = false,
    val hasReplacementRemark: Boolean = false,
    val hasTrafficInfo: Boolean,
)

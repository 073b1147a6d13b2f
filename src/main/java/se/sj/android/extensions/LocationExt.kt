/*
 * Measures distance from an Android Location to a map LatLng via LocationUtils.
 */
package se.sj.android.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import se.sj.android.util.LocationUtils

fun Location.distanceTo(other: LatLng) =
	LocationUtils.distance(latitude, longitude, other.latitude, other.longitude)

/*
 * Computes the initial great-circle bearing between two coordinates, returned in degrees turned by
 * 180.
 */
package se.sj.android.travelmode.map

import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun calculateBearing(
  fromPosition: LatLng,
  toPosition: LatLng,
): Float {
  val lat1 = Math.toRadians(fromPosition.latitude)
  val lon1 = Math.toRadians(fromPosition.longitude)
  val lat2 = Math.toRadians(toPosition.latitude)

  val deltaLon = Math.toRadians(toPosition.longitude) - lon1

  val x = sin(deltaLon) * cos(lat2)
  val y = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(deltaLon)
  var bearing = Math.toDegrees(atan2(x, y))

  // Adding 360 and taking the remainder puts the bearing in 0 to 360, and the extra 180 reverses
  // it without wrapping, so due east (90) returns 270.
  bearing += 360
  return ((bearing % 360) + 180).toFloat()
}

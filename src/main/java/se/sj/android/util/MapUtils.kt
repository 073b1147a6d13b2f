/*
 * Computes the initial great-circle bearing between two points, offset by 180 degrees.
 */
@file:JvmName("MapUtils")

package se.sj.android.util

import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun calculateBearing(fromPosition: LatLng, toPosition: LatLng): Float {

    val latFrom = Math.toRadians(fromPosition.latitude)
    val lonFrom = Math.toRadians(fromPosition.longitude)
    val latTo = Math.toRadians(toPosition.latitude)
    val lonTo = Math.toRadians(toPosition.longitude)

    // Forward-azimuth formula; atan2 gives -pi..pi, clockwise from north.
    val angle = atan2(sin(lonTo - lonFrom) * cos(latTo), cos(latFrom) * sin(latTo) - sin(latFrom) * cos(latTo) * cos(lonTo - lonFrom))
    val r = Math.toDegrees(angle)

    // Result spans 180..540; due east (90) returns 270.
    return ((r + 360) % 360 + 180).toFloat()
}

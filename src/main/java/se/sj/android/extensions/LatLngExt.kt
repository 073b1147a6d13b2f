package se.sj.android.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.util.RandomAccess
import kotlin.math.sqrt

/**
 * Calculates the distance in meters from this [com.google.android.gms.maps.model.LatLng] to the
 * supplied coordinate.
 *
 * @param resultArray optional float array to receive the result. 0th element will contain the
 * result. This way there's no need to allocate a new array on each invocation.
 *
 * @return the distance in meters between this and the supplied coordinate.
 */
fun LatLng.distanceTo(other: LatLng, resultArray: FloatArray = FloatArray(1)) =
        distanceTo(other.latitude, other.longitude, resultArray)

fun LatLng.distanceTo(
        latitude: Double,
        longitude: Double,
        resultArray: FloatArray = FloatArray(1)
): Float {
    // The result lands in resultArray[0]; passing a reused array avoids allocating one per call in
    // tight loops.
    Location.distanceBetween(this.latitude, this.longitude, latitude, longitude, resultArray)
    return resultArray[0]
}

/**
 * Calculates the point on the given polyline that lies closest to this geographic coordinate.
 *
 * @return a pair containing the index where the point should be inserted in the supplied polyline
 * and the snapped point.
 */
fun LatLng.snapPointToPolyLine(polyline: List<LatLng>): Pair<Int, LatLng> {
    // Starts as this point, so a polyline with fewer than two points makes the loop run zero times
    // and returns this point unchanged at index 0.
    val closestPoint = MutableLatLng(this)
    val bestStartPoint = MutableLatLng()
    val bestEndPoint = MutableLatLng()
    // Indexed access below is only cheap on random access lists.
    val points = if (polyline is RandomAccess) polyline else ArrayList(polyline)
    // -1 marks that no segment has been measured yet; real distances are never negative.
    var bestDistance = -1.0
    var bestIndex = 0
    val lastIndex = points.size - 1
    for (i in 0 until lastIndex) {
        val startPoint = points[i]
        val endPoint = points[i + 1]
        // This distance is in raw degree units, not meters, so it is only fit for comparing
        // segments with each other.
        val distance = calculateDistanceToLineSegment(
                startLatitude = startPoint.latitude,
                startLongitude = startPoint.longitude,
                endLatitude = endPoint.latitude,
                endLongitude = endPoint.longitude,
                originalLatitude = latitude,
                originalLongitude = longitude)
        // A strict comparison keeps the earliest segment on ties.
        if (distance < bestDistance || bestDistance < 0) {
            bestStartPoint.set(startPoint)
            bestEndPoint.set(endPoint)
            bestDistance = distance
            // This is the index of the next point in the main polyline that the found snapped
            // point should be inserted at.
            bestIndex = i + 1
        }
    }
    if (bestDistance >= 0) {
        // The offset is taken from the end point, so r below weights the start point: r = 1 gives
        // the start, r = 0 gives the end.
        closestPoint.latitude = latitude - bestEndPoint.latitude
        closestPoint.longitude = longitude - bestEndPoint.longitude
        val y = bestStartPoint.latitude - bestEndPoint.latitude
        val x = bestStartPoint.longitude - bestEndPoint.longitude
        val vectorLengthSquared = (y * y) + (x * x)
        var r = 1.0
        // For a near-zero-length segment, r stays 1 and the result collapses to the start point
        // instead of dividing by almost nothing.
        if (vectorLengthSquared > 0.000001) {
            r = ((closestPoint.latitude * y) + (closestPoint.longitude * x)) / vectorLengthSquared
        }
        // Clamping keeps the snapped point on the segment; for example, r = 1.4 is cut to 1.0 and
        // yields the start point.
        r = r.coerceIn(0.0, 1.0)
        closestPoint.latitude = bestStartPoint.latitude * r + bestEndPoint.latitude * (1.0 - r)
        closestPoint.longitude = bestStartPoint.longitude * r + bestEndPoint.longitude * (1.0 - r)
    }
    val resultPoint = closestPoint.toLatLng()
    var closestIndex = bestIndex
    // A result within 1 meter of an endpoint gets index 0 (before the first point) or size (after
    // the last point), overriding the segment-based index.
    if (polyline.size > 1) {
        if (resultPoint.distanceTo(polyline.first()) < 1) {
            closestIndex = 0
        } else if (resultPoint.distanceTo(polyline.last()) < 1) {
            closestIndex = polyline.size
        }
    }
    return Pair(closestIndex, resultPoint)
}

/**
 * Planar distance in degrees, ignoring Earth curvature. It is adequate for ranking nearby
 * segments, but it is not a geographic length.
 */
private fun calculateDistanceToLineSegment(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
        originalLatitude: Double,
        originalLongitude: Double
): Double {
    val segmentLatitude = endLatitude - startLatitude
    val segmentLongitude = endLongitude - startLongitude
    if (segmentLatitude == 0.0 && segmentLongitude == 0.0) {
        // The start and end points of the segment are the same. Return the geographic distance to
        // the first point.
        val deltaLatitude = originalLatitude - startLatitude
        val deltaLongitude = originalLongitude - startLongitude
        return sqrt((deltaLatitude * deltaLatitude) + (deltaLongitude * deltaLongitude))
    }
    // Calculate how far along the line segment that the snapped point lies (0..1).
    var deltaLatitude = originalLatitude - startLatitude
    var deltaLongitude = originalLongitude - startLongitude
    // u is the projection of the point onto the segment as a fraction of its length; the
    // zero-length case has already returned above, so the divisor is never zero.
    val u = (deltaLatitude * segmentLatitude + deltaLongitude * segmentLongitude) / (segmentLatitude * segmentLatitude + segmentLongitude * segmentLongitude)
    /**
     * If closest point is beyond the end of the line segment, snap to the end point ([u] > 1).
     * If it is before the start of the line segment, snap to the start point ([u] < 0)
     */
    if (u < 0) {
        deltaLatitude = originalLatitude - startLatitude
        deltaLongitude = originalLongitude - startLongitude
    } else if (u > 1) {
        deltaLatitude = originalLatitude - endLatitude
        deltaLongitude = originalLongitude - endLongitude
    } else {
        deltaLatitude = originalLatitude - (startLatitude + u * segmentLatitude)
        deltaLongitude = originalLongitude - (startLongitude + u * segmentLongitude)
    }
    return sqrt((deltaLatitude * deltaLatitude) + (deltaLongitude * deltaLongitude))

}

package com.melsanor.apputils.location

import com.google.android.gms.maps.model.LatLng
import kotlin.math.cos

@Deprecated(replaceWith = ReplaceWith(""), message = "This class will be removed without replacement in Bonapputils 5.0. It should be copied to your own project if you need it or should be replaced by something else.", level = DeprecationLevel.WARNING)
object MapUtils {

    /**
     * Returns the point of [polyLine] that lies closest to [point]. The segments are short enough
     * to be measured in a flat projection around each segment, with longitudes shrunk by the
     * cosine of the latitude. An empty line gives [point] itself.
     */
    @JvmStatic
    fun snapPointToPolyLine(point: LatLng, polyLine: List<LatLng>): LatLng {
        if (polyLine.isEmpty()) return point
        var closest = polyLine[0]
        var closestDistance = Double.MAX_VALUE
        for (index in 0 until maxOf(polyLine.size - 1, 1)) {
            val start = polyLine[index]
            val end = polyLine[minOf(index + 1, polyLine.size - 1)]
            val lngScale = cos(Math.toRadians((start.latitude + end.latitude) / 2))
            val segmentX = (end.longitude - start.longitude) * lngScale
            val segmentY = end.latitude - start.latitude
            val pointX = (point.longitude - start.longitude) * lngScale
            val pointY = point.latitude - start.latitude
            val lengthSquared = segmentX * segmentX + segmentY * segmentY
            // The position of the projection along the segment, kept within its ends.
            val fraction = if (lengthSquared == 0.0) 0.0 else ((pointX * segmentX + pointY * segmentY) / lengthSquared).coerceIn(0.0, 1.0)
            val dx = pointX - segmentX * fraction
            val dy = pointY - segmentY * fraction
            val distance = dx * dx + dy * dy
            if (distance < closestDistance) {
                closestDistance = distance
                closest = LatLng(
                    start.latitude + (end.latitude - start.latitude) * fraction,
                    start.longitude + (end.longitude - start.longitude) * fraction
                )
            }
        }
        return closest
    }
}

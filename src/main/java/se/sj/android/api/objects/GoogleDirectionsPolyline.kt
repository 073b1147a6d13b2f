/*
 * Decodes an encoded polyline string into LatLng points. The work runs once, on first access to
 * latLngs, and the result is cached. Each point is stored as a latitude delta and then a longitude
 * delta, added to running totals.
 */
package se.sj.android.api.objects

import com.google.android.gms.maps.model.LatLng

data class GoogleDirectionsPolyline(val points: String) {

    val latLngs: List<LatLng> by lazy {
        val poly = ArrayList<LatLng>()
        var i = 0
        val len = points.length
        var lat = 0
        var lng = 0
        while (i < len) {
            var shift = 0
            var result = 0
            while (true) {
                // A character minus 63 gives a 6-bit chunk; its low 5 bits are data, with the
                // lowest chunk first, and a chunk of 0x20 or more means another chunk follows.
                val b = points[i++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
                if (b < 0x20) {
                    break
                }
            }
            // An odd result marks a negative value: result 3 gives the inverse of 1, which is -2,
            // and result 4 gives 2.
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            shift = 0
            result = 0
            while (true) {
                val b = points[i++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
                if (b < 0x20) {
                    break
                }
            }
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // The totals are degrees times 100000, so a latitude total of 3850000 becomes 38.5.
            val p = LatLng((lat.toDouble() / 1E5), (lng.toDouble() / 1E5))
            poly.add(p)
        }
        poly
    }
}

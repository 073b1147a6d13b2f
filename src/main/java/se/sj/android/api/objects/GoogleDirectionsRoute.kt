/*
 * Maps each route's JSON key overview_polyline onto the overviewPolyline property.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class GoogleDirectionsRoute(
    @Json(name = "overview_polyline")
    val overviewPolyline: GoogleDirectionsPolyline,
)

/*
 * A stop's name, location id and an optional coordinate.
 */
package se.sj.android.connectionguide.from.models

import com.google.android.gms.maps.model.LatLng

data class SimpleStop(
    val name: String,
    val locationId: String,
    val latLng: LatLng?
)

package se.sj.android.extensions

import com.google.android.gms.maps.model.LatLng

/**
 * A coordinate that can be changed in place, for calculations that would otherwise allocate a
 * [LatLng] per step.
 */
internal class MutableLatLng(var latitude: Double = 0.0, var longitude: Double = 0.0) {

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)

    fun set(latLng: LatLng) {
        latitude = latLng.latitude
        longitude = latLng.longitude
    }

    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}

package se.sj.android.repositories

import com.google.android.gms.maps.model.LatLng
import se.sj.android.persistence.model.SelectStopsForSegment

/**
 * Returns null unless both the latitude and the longitude are present.
 */
private fun SelectStopsForSegment.getLatLng(): LatLng? {
    val latitude = stationLatitude ?: return null
    val longitude = stationLongitude ?: return null
    return LatLng(latitude, longitude)
}

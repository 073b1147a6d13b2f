/*
 * Abstracts getting the device location, possibly null, and the permission state.
 */
package se.sj.android.util

import android.location.Location

interface LocationProvider {

    suspend fun getCurrentLocation(): Location?
    val hasGrantedLocationPermission: Boolean
}

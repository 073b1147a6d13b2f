/*
 * Converts an Android Location fix into a map LatLng coordinate.
 */
@file:JvmName("MapTripKt")

package se.sj.android.connectionguide.to.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng

internal fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/*
 * Supplies the device's last known location to suspending callers and reports whether any location
 * permission is held. getCurrentLocation first checks provider state and permissions, then bridges
 * the fused client's lastLocation task into a coroutine. A task that has already finished is read
 * directly; otherwise success, failure and cancel listeners resume or cancel the suspended caller
 * later.
 */
package se.sj.android.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.suspendCancellableCoroutine

class DefaultLocationProvider(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val context: Context,
) : LocationProvider {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * True when either the network or the GPS provider is enabled, so the network provider alone
     * is enough.
     */
    private val isGpsEnabled: Boolean
        get() = (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))

    private val hasAccessFineLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private val hasAccessCoarseLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Either permission is enough, so a coarse-only grant counts as granted.
     */
    override val hasGrantedLocationPermission: Boolean
        get() = hasAccessFineLocationPermission || hasAccessCoarseLocationPermission

    /**
     * Get the last known location of the user's device, or null if it isn't available.
     */
    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): Location? {
        // Null is returned when both location providers are off or no location permission is
        // granted; the lookup needs a provider and a permission to proceed.
        if (!isGpsEnabled || (!hasAccessCoarseLocationPermission && !hasAccessFineLocationPermission)) {
            return null
        }

        return suspendCancellableCoroutine { continuation ->
            val locationTask = fusedLocationProviderClient.lastLocation
            when {
                // A finished task is read at once; a failed one gives null instead of throwing its
                // exception.
                locationTask.isComplete -> {
                    if (locationTask.isSuccessful) {
                        continuation.resume(locationTask.result) {}
                    } else {
                        continuation.resume(null) {}
                    }
                }
                else -> {
                    // The success value can itself be null when the fused client has no cached
                    // location.
                    locationTask.addOnSuccessListener { location ->
                        continuation.resume(location) {}
                    }

                    locationTask.addOnFailureListener {
                        continuation.resume(null) {}
                    }

                    // A cancelled task cancels the coroutine, so the caller gets a
                    // CancellationException rather than null.
                    locationTask.addOnCanceledListener {
                        continuation.cancel()
                    }
                }
            }
        }
    }
}

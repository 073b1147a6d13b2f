/*
 * Adapts the location helper base fragment to its parent fragment. Each location update is passed
 * on only if the parent implements Callback; otherwise it is dropped. Recoverable errors are shown
 * as snackbars on the parent's view. The fragment also supplies a balanced-power location request
 * and the settings check built from that request.
 */
package se.sj.android.connectionguide.to

import android.location.Location
import android.view.View

import com.melsanor.apputils.appcompat.permissions.PermissionManager
import com.melsanor.apputils.appcompat.util.PermissionUtils
import com.melsanor.apputils.location.LocationError
import com.melsanor.apputils.location.LocationManagerHelperFragment
import com.melsanor.apputils.location.LocationRequestFactory
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar

import se.sj.android.R

class LocationHelperFragment : LocationManagerHelperFragment() {

    override fun onLocationChanged(location: Location) {
        (parentFragment as? Callback)?.onLocationChanged(location)
    }

    /**
     * Returns a snackbar only for the two rationale errors, and only while the parent has a view.
     * The four listed denial or disabled codes yield null, and any other code throws.
     */
    override fun createSnackbarWithAction(errorCode: Int, action: View.OnClickListener): Snackbar? {
        val parentView = this.parentFragment?.view
        return when (errorCode) {
            // Location permission missing
            LocationError.ERROR_SHOW_PERMISSION_RATIONALE -> parentView?.let {
                Snackbar
                    .make(it, R.string.traffic_locationPermissionMissing_text, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.general_allow_action, action)
            }
            // Location settings need to be changed
            LocationError.ERROR_SHOW_LOCATION_SETTINGS_RATIONALE -> parentView?.let {
                Snackbar
                    .make(it, R.string.traffic_locationSettings_text, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.general_allow_action, action)
            }
            LocationError.ERROR_PERMISSION_PERMANENTLY_DENIED,
            LocationError.ERROR_LOCATION_SETTINGS_PERMANENTLY_DENIED,
            LocationError.ERROR_NO_PERMISSION,
            LocationError.ERROR_SETTINGS_DISABLED -> null
            else -> throw IllegalArgumentException("Unknown error code $errorCode")
        }
    }

    /**
     * Both intervals are 5_000 ms, so updates are requested every five seconds and are not
     * accepted faster than that.
     */
    override fun getLocationRequestFactory(): LocationRequestFactory = object : LocationRequestFactory(requireContext()) {
        override fun getLocationRequest(): LocationRequest = LocationRequest()
            .setInterval(5_000L)
            .setFastestInterval(5_000L)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        // locationRequest calls getLocationRequest() above, so the settings check always matches
        // the request actually used.
        override fun getLocationSettingsRequest(): LocationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()
    }

    override fun getPermissionManager(): PermissionManager = PermissionUtils.getPermissionManager(requireContext())

    /**
     * The parent fragment implements this to receive the updates forwarded by onLocationChanged.
     */
    interface Callback {
        fun onLocationChanged(location: Location)
    }
}

package com.melsanor.apputils.location

import android.Manifest.permission
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.appcompat.permissions.PermissionManager
import com.melsanor.apputils.appcompat.ui.FragmentLifecycleListener
import com.melsanor.apputils.appcompat.util.PermissionUtils
import com.melsanor.apputils.common.ui.tryStartActivity
import timber.log.Timber

/**
 * Keeps a fragment registered with the [LocationManager] while it is started and walks the user
 * through what stands in the way of location updates: the location permission, the location
 * settings and Google Play services. Problems the user has to act on are reported by their
 * [LocationError] code to [Callbacks.createSnackbarWithAction]; the action, like
 * [resolveProblems], asks the user to solve the problem.
 *
 * The fragment must pass its permission and activity results on to [onRequestPermissionsResult]
 * and [onActivityResult].
 */
@Suppress("DEPRECATION")
@Deprecated(replaceWith = ReplaceWith(""), message = "This class will be removed without replacement in Bonapputils 5.0. It should be copied to your own project if you need it or should be replaced by something else.", level = DeprecationLevel.WARNING)
open class LocationManagerHelperDelegate(
    private val fragment: Fragment,
    private val callbacks: Callbacks,
) : LocationManager.LocationListener, FragmentLifecycleListener<Fragment>, se.sj.android.ui.FragmentLifecycleListener {

    override fun onStart(fragment: Fragment) = onFragmentStarted(fragment)

    override fun onStop(fragment: Fragment) = onFragmentStopped(fragment)

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        onRequestPermissionsResult(requestCode, permissions, grantResults)

    override fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) =
        onActivityResult(requestCode, resultCode)

    interface Callbacks {
        fun onLocationChanged(location: Location)

        /**
         * The snackbar to show for the problem [errorCode], with [action] as its action, or null
         * to show nothing.
         */
        fun createSnackbarWithAction(@LocationError errorCode: Int, action: View.OnClickListener): Snackbar?

        fun getLocationRequestFactory(): LocationRequestFactory

        fun getPermissionManager(): PermissionManager
    }

    private val context: Context get() = fragment.requireContext()
    private val locationManager: LocationManager get() = LocationManager.getInstance(context)

    private var isRegistered = false

    /** The problem reported last, or 0 while there is none. */
    @LocationError
    private var errorCode = 0
    private var snackbar: Snackbar? = null

    /** Set once the location settings resolution has been shown, so it isn't forced on the user again. */
    private var hasShownLocationResolution = false
    private var locationResolution: PendingIntent? = null

    override fun onFragmentStarted(fragment: Fragment) {
        if (!isRegistered) {
            isRegistered = true
            locationManager.registerForLocationUpdates(this)
        }
    }

    override fun onFragmentStopped(fragment: Fragment) {
        if (isRegistered) {
            isRegistered = false
            locationManager.unregisterForLocationUpdates(this)
        }
        clearError()
    }

    /**
     * Asks the user to solve the problem reported last.
     */
    fun resolveProblems() {
        when (errorCode) {
            LocationError.ERROR_SHOW_PERMISSION_RATIONALE, LocationError.ERROR_NO_PERMISSION -> requestLocationPermission()
            LocationError.ERROR_PERMISSION_PERMANENTLY_DENIED -> PermissionUtils.openSettingsScreen(context)
            LocationError.ERROR_SHOW_LOCATION_SETTINGS_RATIONALE, LocationError.ERROR_SETTINGS_DISABLED ->
                locationResolution?.let { startResolution(it, REQUEST_LOCATION_RESOLUTION) }
            LocationError.ERROR_LOCATION_SETTINGS_PERMANENTLY_DENIED ->
                context.tryStartActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) return
        callbacks.getPermissionManager().onRequestPermissionsResult(permissions, grantResults)
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            clearError()
            locationManager.startUpdatingLocation()
        } else {
            val canAsk = callbacks.getPermissionManager().canAskForPermission(fragment.requireActivity(), permission.ACCESS_FINE_LOCATION)
            showError(if (canAsk) LocationError.ERROR_NO_PERMISSION else LocationError.ERROR_PERMISSION_PERMANENTLY_DENIED)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            REQUEST_LOCATION_RESOLUTION -> {
                if (resultCode == Activity.RESULT_OK) clearError() else showError(LocationError.ERROR_SETTINGS_DISABLED)
                locationManager.onLocationResolutionResult(resultCode)
            }
            REQUEST_PLAY_SERVICES_RESOLUTION -> locationManager.onPlayServicesResolutionResult(resultCode)
        }
    }

    override fun createLocationRequestFactory(): LocationRequestFactory = callbacks.getLocationRequestFactory()

    override fun onLocationPermissionRequired() {
        val permissionManager = callbacks.getPermissionManager()
        when {
            !permissionManager.canAskForPermission(fragment.requireActivity(), permission.ACCESS_FINE_LOCATION) ->
                showError(LocationError.ERROR_PERMISSION_PERMANENTLY_DENIED)
            // The first time the permission is asked for at once; later the user is told why first.
            !permissionManager.hasAskedForPermission(permission.ACCESS_FINE_LOCATION) -> requestLocationPermission()
            else -> showError(LocationError.ERROR_SHOW_PERMISSION_RATIONALE)
        }
    }

    override fun onPlayServicesConnected() {}

    override fun onPlayServicesUnavailable(errorCode: Int) {
        Timber.w("Google Play services unavailable: %d", errorCode)
    }

    override fun onPlayServicesResolutionRequired(resolution: PendingIntent) {
        startResolution(resolution, REQUEST_PLAY_SERVICES_RESOLUTION)
    }

    override fun onLocationResolutionRequired(resolution: PendingIntent) {
        locationResolution = resolution
        // The settings dialog is shown by itself once; after that the user is told why first.
        if (!hasShownLocationResolution) {
            hasShownLocationResolution = true
            startResolution(resolution, REQUEST_LOCATION_RESOLUTION)
        } else {
            showError(LocationError.ERROR_SHOW_LOCATION_SETTINGS_RATIONALE)
        }
    }

    override fun onLocationSettingsDenied() {
        showError(LocationError.ERROR_LOCATION_SETTINGS_PERMANENTLY_DENIED)
    }

    override fun onLocationServiceReady() {
        clearError()
    }

    override fun onLocationChanged(location: Location) {
        callbacks.onLocationChanged(location)
    }

    private fun requestLocationPermission() {
        fragment.requestPermissions(
            arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION_PERMISSION
        )
    }

    private fun startResolution(resolution: PendingIntent, requestCode: Int) {
        try {
            fragment.startIntentSenderForResult(resolution.intentSender, requestCode, null, 0, 0, 0, null as Bundle?)
        } catch (e: IntentSender.SendIntentException) {
            Timber.e(e, "Failed to start the resolution")
        }
    }

    private fun showError(@LocationError errorCode: Int) {
        if (errorCode == this.errorCode && snackbar != null) return
        snackbar?.dismiss()
        this.errorCode = errorCode
        snackbar = callbacks.createSnackbarWithAction(errorCode) { resolveProblems() }?.also { it.show() }
    }

    private fun clearError() {
        errorCode = 0
        snackbar?.dismiss()
        snackbar = null
    }

    private companion object {
        const val REQUEST_LOCATION_PERMISSION = 0x4c01
        const val REQUEST_LOCATION_RESOLUTION = 0x4c02
        const val REQUEST_PLAY_SERVICES_RESOLUTION = 0x4c03
    }
}
